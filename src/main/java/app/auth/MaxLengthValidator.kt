package app.auth

class MaxLengthValidator(
    private val maxLength: Int,
    override val onValidationFailed: () -> Unit
) : ValidatorBase(onValidationFailed) {

    /**
     * Passes when the text is no longer than maxLength.
     */
    override fun validate(text: CharSequence): Boolean {
        return text.length <= maxLength
    }
}
