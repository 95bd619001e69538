/*
 * Accepts text only when its length equals length exactly; with length 4, "1234" passes and "123"
 * fails, whatever strict is.
 */
package app.auth

internal class LengthValidator(
    private val length: Int,
    errorMessageString: String,
) : BaseValidator(errorMessageString) {
    override fun validate(text: CharSequence, strict: Boolean): Boolean {
        return text.length == length
    }
}
