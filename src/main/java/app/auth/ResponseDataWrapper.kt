/*
 * Pairs an optional result with an optional error, which defaults to null.
 */
package app.auth

data class ResponseDataWrapper<T>(val result: T?, val error: Throwable? = null)
