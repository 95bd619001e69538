package app.auth

/**
 * This validator will be succeed just when all of letters from the input sequence
 * will be included in [allowedChars] list.
 * @param allowedChars String of allowed chars
 * @param onValidationFailed run when the input fails
 */
class AllowedCharsValidator(
    private val allowedChars: String,
    override val onValidationFailed: () -> Unit
) : ValidatorBase(onValidationFailed) {

    /**
     * Checks each character by membership only, so an empty input passes.
     */
    override fun validate(text: CharSequence): Boolean {
        // A character missing from allowedChars fails the whole input at once, regardless of its
        // position.
        for (i in 0 until text.length) {
            if (!allowedChars.contains(text[i])) {
                return false
            }
        }
        return true
    }
}
