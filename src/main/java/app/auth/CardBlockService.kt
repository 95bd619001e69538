package app.auth

import android.content.Context
import by.st.mbank_utils.exceptions.MBNetworkException
import by.st.priormobile.PriorMobileApp
import org.json.JSONException

/**
 * Locks and unlocks a card. The action is the status the card is to get (1 active, 2 temporarily
 * locked, 3 lost, 4 stolen); the card's present status goes along. The answer's result tells whether
 * the bank changed it.
 */
object CardBlockService {

    const val PATH = "Cards/ChangeCardStatus"

    @JvmStatic
    fun changeCardStatus(context: Context, cardId: String?, action: Int, statusCode: Int,
                         callback: ResultCallback<Boolean>?) {
        val body = BaseRequest.newJsonBody()
        try {
            PriorMobileApp.getAppFromCompanion().activeSession?.let { body.put("sessionId", it.sessionId) }
            body.put("cardId", cardId)
            body.put("action", action)
            body.put("statusCode", statusCode)
        } catch (e: JSONException) {
            ErrorLogger.log(e)
        }
        PriorMobileApp.getAppFromCompanion().busRegistry.enqueue(
            object : BaseRequest<Boolean>(context, BaseRequest.postRequest(PATH, body.toString()).build()) {
                override fun parseResponse(response: HttpResponse): Boolean = parseBoolean(response) == true

                override fun onSuccess(result: Boolean) {
                    callback?.onSuccess(result)
                }

                override fun onError(error: MBNetworkException) {
                    callback?.onError(error)
                }
            })
    }

    /** Same as [changeCardStatus], with the lock type first and the card's status after it. */
    @JvmStatic
    fun block(context: Context, cardId: String?, type: Int, status: Int, callback: ResultCallback<Boolean>?) =
        changeCardStatus(context, cardId, type, status, callback)
}

/** The card lock requests under the name the card screens use. */
typealias CardBlocker = CardBlockService
