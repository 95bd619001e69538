package app.auth

/**
 * Result of a load: either the data or the error that stopped it.
 */
class Resource<T>(val data: T? = null, val error: Throwable? = null) {

    fun isError(): Boolean = error != null
}
