/*
 * Keeps the current Session in memory after loading it asynchronously through a SessionRequest
 * that is registered on the app bus registry.
 */
package app.auth

import android.content.Context
import by.st.mbank_utils.exceptions.MBNetworkException
import by.st.priormobile.PriorMobileApp

object SessionHolder {
    private var session: Session? = null

    @JvmStatic
    fun loadSession(context: Context, callback: ResultCallback<Session>) {
        val sessionRequest: SessionRequest = object : SessionRequest(context) {
            // Caches the session first. It then copies the token, token type and client secret
            // into the security parameters and posts an event. Only after that does it call the
            // caller's callback.
            override fun onSuccess(bean: Session) {
                session = bean
                val tokenStorage: SecurityParametersProvider =
                    PriorMobileApp.appInstance.securityParameters
                tokenStorage.accessToken = bean.token
                tokenStorage.setTokenType(bean.tokenType)
                tokenStorage.setClientSecret(bean.clientSecret)
                PriorMobileApp.getAppDependencies().post(BaseRequest.Event(bean))
                callback.onSuccess(bean)
            }

            override fun onError(exception: MBNetworkException) {
                callback.onError(exception)
            }
        }
        PriorMobileApp.appInstance.busRegistry.register(sessionRequest)
    }

    @JvmStatic
    val isSessionValid: Boolean
        get() = session != null

    fun getSession(): Session? {
        return session
    }
}
