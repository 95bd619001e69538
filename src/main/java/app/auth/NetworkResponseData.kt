/*
 * A result paired with an error. Failure needs an error and a null result.
 */
package app.auth

data class NetworkResponseData<T>(val result: T?, private val error: Throwable?) {
    val isFailure get() = error != null && result == null
    fun getError(): Throwable? = error
}
