package app.auth

import android.content.Context
import by.st.mbank_utils.exceptions.MBNetworkException
import by.st.priormobile.PriorMobileApp
import org.json.JSONObject

/**
 * Sets a card's e-PIN (the PIN for internet payments) to the given digits. The answer's result tells
 * whether the bank set it; [onOperationSuccess] hears it, [onError] a failure.
 */
abstract class PinTask(context: Context, cardId: String, pin: String) :
    BaseRequest<Boolean>(context, BaseRequest.postRequest(PATH, buildBody(cardId, pin).toString()).build()) {

    override fun parseResponse(response: HttpResponse): Boolean = parseBoolean(response) == true

    override fun onSuccess(result: Boolean) {
        onOperationSuccess(result)
    }

    abstract fun onOperationSuccess(aBoolean: Boolean)

    abstract override fun onError(error: MBNetworkException)

    companion object {
        const val PATH = "Cards/SetEPin"

        private fun buildBody(cardId: String, pin: String): JSONObject {
            val body = BaseRequest.newJsonBody()
            PriorMobileApp.getAppFromCompanion().activeSession?.let { body.put("sessionId", it.sessionId) }
            body.put("cardId", cardId)
            body.put("pin", pin)
            return body
        }
    }
}
