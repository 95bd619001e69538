package app.auth

import android.content.Context
import by.st.mbank_utils.exceptions.MBNetworkException
import by.st.priormobile.PriorMobileApp
import org.json.JSONObject

/**
 * Makes the card the user's main card; sent through the request bus. The answer's result (a Boolean:
 * whether the bank made it main) goes to [onSuccess], a failure to [onError].
 */
abstract class ProductBaseCallback(context: Context, cardId: String?) :
    BaseRequest<Any?>(context, BaseRequest.postRequest(UpdateSwitcherRequest.PATH, buildBody(cardId).toString()).build()) {

    override fun parseResponse(response: HttpResponse): Any? = parseBoolean(response) == true

    abstract override fun onSuccess(result: Any?)

    abstract override fun onError(exception: MBNetworkException)

    private companion object {
        fun buildBody(cardId: String?): JSONObject {
            val body = BaseRequest.newJsonBody()
            PriorMobileApp.getAppFromCompanion().activeSession?.let { body.put("sessionId", it.sessionId) }
            body.put("productId", cardId)
            return body
        }
    }
}
