package app.auth

/**
 * Passes when the whole text matches [regex].
 */
class RegexValidator(
    private val regex: String,
    override val onValidationFailed: () -> Unit
) : ValidatorBase(onValidationFailed) {

    override fun validate(text: CharSequence): Boolean = Regex(regex).matches(text)
}
