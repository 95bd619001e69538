package app.auth

import android.content.Context
import by.st.mbank_utils.exceptions.MBNetworkException
import by.st.priormobile.PriorMobileApp
import com.google.gson.reflect.TypeToken
import org.json.JSONException
import org.json.JSONObject

/**
 * Adds another bank's card as a funding card in two steps: the card's data go to the bank, which
 * answers with the issuer's 3-D Secure page; the page's answer (MD and PaRes) then confirms the card.
 */
object FundingCardService {

    const val PATH_ADD = "Cards/ForeignCardAdd"
    const val PATH_APPROVE_3DS = "Cards/ForeignCardApprove3ds"

    @JvmStatic
    fun addCard(context: Context, cardNumber: String?, cvc: String?, expireMonth: String, expireYear: String,
                callback: ResultCallback<AuthorizationRequest>) {
        val body = sessionBody()
        try {
            body.put("cardNumber", cardNumber)
            body.put("cvc", cvc)
            body.put("expireMonth", expireMonth)
            body.put("expireYear", expireYear)
        } catch (e: JSONException) {
            ErrorLogger.log(e)
        }
        enqueue(context, PATH_ADD, body, object : TypeToken<BaseResponse<AuthorizationRequest>>() {}, callback)
    }

    @JvmStatic
    fun confirmAuthorization(context: Context, md: String?, paRes: String?, callback: ResultCallback<AddCardResponse>) {
        val body = sessionBody()
        try {
            body.put("md", md)
            body.put("paRes", paRes)
        } catch (e: JSONException) {
            ErrorLogger.log(e)
        }
        enqueue(context, PATH_APPROVE_3DS, body, object : TypeToken<BaseResponse<AddCardResponse>>() {}, callback)
    }

    private fun sessionBody(): JSONObject {
        val body = BaseRequest.newJsonBody()
        PriorMobileApp.getAppFromCompanion().activeSession?.let { body.put("sessionId", it.sessionId) }
        return body
    }

    private fun <T> enqueue(context: Context, path: String, body: JSONObject,
                            type: TypeToken<BaseResponse<T>>, callback: ResultCallback<T>) {
        PriorMobileApp.getAppFromCompanion().busRegistry.enqueue(
            object : BaseRequest<T>(context, BaseRequest.postRequest(path, body.toString()).build()) {
                override fun parseResponse(response: HttpResponse): T {
                    val envelope: BaseResponse<T>? = parseJsonResponse(response, type.type)
                    return envelope?.payload
                        ?: throw MBNetworkException(MBNetworkException.UNKNOWN_ERROR, "The answer holds no result")
                }

                override fun onSuccess(result: T) {
                    callback.onSuccess(result)
                }

                override fun onError(error: MBNetworkException) {
                    callback.onError(error)
                }
            })
    }
}
