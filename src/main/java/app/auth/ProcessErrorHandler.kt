package app.auth

/**
 * Subclasses supply the validity check and the error callback to invoke.
 */
abstract class ProcessErrorHandler(@JvmField val processErrorClojure: () -> Unit) {
    abstract fun isValid(text: CharSequence): Boolean
    fun notifyError() {
        // Runs whatever getProcessError returns, not necessarily processErrorClojure.
        getProcessError().invoke()
    }

    abstract fun getProcessError(): () -> Unit
}
