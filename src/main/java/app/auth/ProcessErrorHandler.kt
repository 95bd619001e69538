package app.auth

/**
 * Subclasses supply the validity check and the error callback to invoke.
 */
abstract class ProcessErrorHandler(@JvmField val processErrorClojure: () -> Unit) {
    abstract fun isValid(text: CharSequence): Boolean
    fun notifyError() {
        // Runs whatever processError is, not necessarily processErrorClojure.
        processError.invoke()
    }

    abstract val processError: () -> Unit
}
