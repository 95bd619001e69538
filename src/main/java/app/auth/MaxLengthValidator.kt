package app.auth

class MaxLengthValidator(
    private val maxLength: Int,
    override val onValidationFailed: () -> Unit
) : ValidatorBase(onValidationFailed) {

    /**
     * Passes only when the length equals maxLength exactly; shorter text fails.
     */
    override fun validate(text: CharSequence): Boolean {
        return text.length == maxLength
    }
}
