/*
 * Accepts text only when every one of its characters appears in allowedChars, and returns the
 * stored error callback to the base handler through getProcessError.
 */
package app.auth

class AllowedCharsValidator2 constructor(val allowedChars: String,
                                        val processErrorClojure: Function0<Unit>) :
        ProcessErrorHandler2(processErrorClojure) {
    override fun getProcessError(): Function0<Unit> {
        return processErrorClojure
    }

    override fun isValid(text: CharSequence): Boolean {
        // Every character is checked here
        for (i in 0 until text.length) {

            if (!allowedChars.contains(text[i])) {
                return false
            }
        }
        // Empty text passes, since the loop never runs.
        return true
    }
}
