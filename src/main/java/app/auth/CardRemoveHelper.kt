package app.auth

import android.content.Context

/**
 * Removes a funding card (another bank's card) from the user's cards. The callback gets the answer's
 * result as a Boolean: whether the bank removed it.
 */
object CardRemoveHelper {

    @JvmStatic
    fun removeCard(context: Context, cardId: Int, callback: ResultCallback<Any>) {
        FundingCardService.run(
            FundingCardService.api.removeForeignCard(FundingCardService.sessionBody("cardId" to cardId.toString())),
            callback)
    }
}
