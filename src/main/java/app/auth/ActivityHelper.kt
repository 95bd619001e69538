package app.auth

/**
 * Runs screen code only when everything it needs is there (e.g. a fragment still attached and holding
 * its arguments).
 */
object ActivityHelper {

    /** Runs [block] with both values when neither is null; does nothing otherwise. */
    @JvmStatic
    inline fun <A : Any, B : Any> ifNotNull(first: A?, second: B?, block: (A, B) -> Unit) {
        if (first != null && second != null) {
            block(first, second)
        }
    }
}
