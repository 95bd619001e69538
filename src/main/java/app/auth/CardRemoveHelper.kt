package app.auth

import android.content.Context
import by.st.mbank_utils.exceptions.MBNetworkException
import by.st.priormobile.PriorMobileApp
import org.json.JSONException

/**
 * Removes a funding card (another bank's card) from the user's cards. The callback gets the answer's
 * result as a Boolean: whether the bank removed it.
 */
object CardRemoveHelper {

    const val PATH = "Cards/RemoveCard"

    @JvmStatic
    fun removeCard(context: Context, cardId: Int, callback: ResultCallback<Any>) {
        val body = BaseRequest.newJsonBody()
        try {
            PriorMobileApp.getAppFromCompanion().activeSession?.let { body.put("sessionId", it.sessionId) }
            body.put("cardId", cardId.toString())
        } catch (e: JSONException) {
            ErrorLogger.log(e)
        }
        PriorMobileApp.getAppFromCompanion().busRegistry.enqueue(
            object : BaseRequest<Any>(context, BaseRequest.postRequest(PATH, body.toString()).build()) {
                override fun parseResponse(response: HttpResponse): Any = parseBoolean(response) == true

                override fun onSuccess(result: Any) {
                    callback.onSuccess(result)
                }

                override fun onError(error: MBNetworkException) {
                    callback.onError(error)
                }
            })
    }
}
