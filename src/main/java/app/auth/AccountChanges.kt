package app.auth

import android.content.Context
import by.st.mbank_utils.exceptions.MBNetworkException
import by.st.priormobile.PriorMobileApp
import by.welvanix.data.gateway.user.account.UserAccountDataApi
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.koin.java.KoinJavaComponent

/**
 * Changes of the user's credentials on the bank's server (login, password, access code) in the
 * current session; each callback gets true when the server accepted the change, or the error.
 */
object AccountChanges {

    /** Made for each call, so it goes to the server address set now, with the app's present token storage. */
    private val api: UserAccountDataApi
        get() = ApiFactory.createRetrofit(
            KoinJavaComponent.get(ConnectionParametersProvider::class.java),
            KoinJavaComponent.get(TokenStorage::class.java)
        ).create(UserAccountDataApi::class.java)

    @JvmStatic
    fun changeLogin(newLogin: String, callback: ResultCallback<Boolean>) =
        run(api.changeAccountLogin(body("newLogin" to newLogin)), callback)

    @JvmStatic
    fun changePassword(oldPassword: String, newPassword: String, callback: ResultCallback<Boolean>) =
        run(api.changeAccountPassword(body("oldPassword" to oldPassword, "newPassword" to newPassword)), callback)

    @JvmStatic
    fun changeAcode(newAcode: String, callback: ResultCallback<Boolean>) =
        run(api.changeAccountACode(body("newACode" to newAcode)), callback)

    /** Path of the switch of the additional security data asked at login. */
    const val PATH_SET_ADDITIONAL_SECURE = "AdminLocal/SetAdditionalSecure"

    @JvmStatic
    fun setAdditionalSecure(context: Context, additionalSecure: Boolean, callback: ResultCallback<Boolean>) {
        PriorMobileApp.getAppFromCompanion().busRegistry.enqueue(
            object : NetworkRequest<Boolean>(context, NetworkRequest.post(PATH_SET_ADDITIONAL_SECURE, "additional", additionalSecure)) {
                override fun parseResponse(response: HttpResponse): Boolean =
                    parseBoolean(response) ?: throw MBNetworkException(MBNetworkException.UNKNOWN_ERROR, "The answer holds no result")

                override fun handleResult(payload: Boolean) = callback.onSuccess(payload)

                override fun handleError(e: MBNetworkException) = callback.onError(e)
            })
    }

    /** The session id and the given fields. */
    private fun body(vararg fields: kotlin.Pair<String, String>): HashMap<String, String> {
        val body = hashMapOf(*fields)
        PriorMobileApp.getAppFromCompanion().activeSession?.sessionId?.let { body["sessionId"] = it }
        return body
    }

    private fun run(call: Single<ApiResponse<Boolean>>, callback: ResultCallback<Boolean>) {
        call.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                if (response.isSuccess) {
                    callback.onSuccess(response.payload ?: true)
                } else {
                    callback.onError(MBNetworkException(response.code, response.message))
                }
            }, { error ->
                callback.onError(
                    error as? MBNetworkException
                        ?: MBNetworkException(MBNetworkException.UNKNOWN_ERROR, error.message)
                )
            })
    }
}
