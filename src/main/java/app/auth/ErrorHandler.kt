/*
 * Subclasses must implement both onError and invoke from the Throwable function type.
 */
package app.auth

abstract class ErrorHandler : LinkedNode(), (Throwable) -> Unit {

    abstract fun onError(cause: Throwable)
}
