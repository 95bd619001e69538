/*
 * Declares one call that takes a login and password and returns an ApiCall of LoginBean.
 */
package app.auth

interface ApiRequester {
    fun request(login: String, password: String): ApiCall<LoginBean>
}
