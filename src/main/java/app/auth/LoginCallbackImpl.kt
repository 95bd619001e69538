package app.auth

import by.st.priormobile.PriorMobileApp

/**
 * Receives the result of a password or fast login: a result with a session becomes the
 * application's active session, with the access token it carries; a missing result signs out.
 */
class LoginCallbackImpl(private val securityParametersProvider: SecurityParametersProvider) : LoginCallback {

    override fun onLoginResult(authType: String?, loginBean: LoginBean?) {
        if (loginBean == null) {
            PriorMobileApp.instance.activeSession = null
            return
        }
        loginBean.accessToken?.let { securityParametersProvider.accessToken = it }
        PriorMobileApp.instance.activeSession = UserSession(authType, loginBean)
    }
}
