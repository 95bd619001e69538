package app.auth

/**
 * Length rule for an input field: the text is valid when its length lies in [minLength]..[maxLength]
 * (both inclusive); otherwise [onInvalid] is called so the caller can show its own message.
 */
class FieldLengthValidator(
    private val minLength: Int,
    private val maxLength: Int,
    private val onInvalid: () -> Unit
) : FieldValidator("") {

    override fun isValid(text: CharSequence, isEmpty: Boolean): Boolean {
        val valid = text.length in minLength..maxLength
        if (!valid) {
            onInvalid()
        }
        return valid
    }
}
