package app.auth

/**
 * Open base type that pairs a value with the Throwable that caused it.
 */
open class ThrowableHolder
/**
 * Constructs a new cause holder.
 *
 * @param cause A [Throwable] describing a problem.
 */
(
        /**
         * The held cause.
         */
        val cause: Throwable
) {

    // Prints the simple class name followed by the cause, for example "Name[cause]".
    override fun toString(): String {
        return DebugStrings.classSimpleName(this) + "[" + cause + "]"
    }
}
