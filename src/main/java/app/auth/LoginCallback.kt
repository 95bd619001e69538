/*
 * Callback that receives the auth type and the parsed login response; either one may be null.
 */
package app.auth

interface LoginCallback {

    fun onLoginResult(authType: String?, loginBean: LoginBean?)
}
