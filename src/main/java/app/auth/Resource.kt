package app.auth

/**
 * Result of a load: either the data or the error that stopped it.
 */
class Resource<T>(val data: T? = null, val error: Throwable? = null) {

    fun isError(): Boolean = error != null

    /** Same as [isError], for reading as a property. */
    val isError: Boolean
        @JvmName("hasErrorValue") get() = error != null

    private var handled = false

    /**
     * The result itself the first time it is read and null afterwards, so an observer that is
     * called again for the same result does not act on it twice.
     */
    val outcome: Resource<T>?
        get() {
            if (handled) return null
            handled = true
            return this
        }
}
