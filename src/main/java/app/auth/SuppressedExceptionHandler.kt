/*
 * A handler that discards every exception reported to it. It is open, so subclasses may override
 * it.
 */
package app.auth

open class SuppressedExceptionHandler : PlatformSupport() {

    override fun handleException(cause: Throwable, exception: Throwable) {
        // Intentionally does nothing
    }
}
