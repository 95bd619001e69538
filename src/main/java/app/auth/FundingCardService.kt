package app.auth

import android.content.Context
import by.st.mbank_utils.exceptions.MBNetworkException
import by.st.priormobile.PriorMobileApp
import by.welvanix.data.gateway.product.card.foreign.ForeignCardApi
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.koin.java.KoinJavaComponent

/** The answer to adding another bank's card under the name [ForeignCardApi] gives it. */
typealias AddForeignCardResult = AuthorizationRequest

/** The answer to the card's 3-D Secure approval under the name [ForeignCardApi] gives it. */
typealias Approve3dsResult = AddCardResponse

/**
 * Adds another bank's card as a funding card in two steps: the card's data go to the bank, which
 * answers with the issuer's 3-D Secure page; the page's answer (MD and PaRes) then confirms the card.
 */
object FundingCardService {

    /** Made for each call, so it goes to the server address set now, with the app's present token storage. */
    internal val api: ForeignCardApi
        get() = ApiFactory.createRetrofit(
            KoinJavaComponent.get(ConnectionParametersProvider::class.java),
            KoinJavaComponent.get(TokenStorage::class.java)
        ).create(ForeignCardApi::class.java)

    @JvmStatic
    fun addCard(context: Context, cardNumber: String?, cvc: String?, expireMonth: String, expireYear: String,
                callback: ResultCallback<AuthorizationRequest>) {
        run(api.addForeignCard(sessionBody("cardNumber" to cardNumber, "cvc" to cvc,
            "expireMonth" to expireMonth, "expireYear" to expireYear)), callback)
    }

    @JvmStatic
    fun confirmAuthorization(context: Context, md: String?, paRes: String?, callback: ResultCallback<AddCardResponse>) {
        run(api.approve3ds(sessionBody("md" to md, "paRes" to paRes)), callback)
    }

    /** The session id and the given fields that have a value. */
    internal fun sessionBody(vararg fields: kotlin.Pair<String, String?>): HashMap<String, String> {
        val body = HashMap<String, String>()
        PriorMobileApp.getAppFromCompanion().activeSession?.sessionId?.let { body["sessionId"] = it }
        fields.forEach { (name, value) -> if (value != null) body[name] = value }
        return body
    }

    /** Hands the answer's result to the callback on the main thread, or the bank's refusal as an error. */
    internal fun <T : Any> run(call: Single<ApiResponse<T>>, callback: ResultCallback<in T>) {
        call.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                val result: T? = response.payload
                when {
                    !response.isSuccess -> callback.onError(MBNetworkException(response.code, response.message))
                    result == null -> callback.onError(
                        MBNetworkException(MBNetworkException.UNKNOWN_ERROR, "The answer holds no result"))
                    else -> callback.onSuccess(result)
                }
            }, { error ->
                callback.onError(
                    error as? MBNetworkException
                        ?: MBNetworkException(MBNetworkException.UNKNOWN_ERROR, error.message)
                )
            })
    }
}
