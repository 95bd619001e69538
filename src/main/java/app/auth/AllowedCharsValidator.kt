package app.auth

/**
 * This validator will be succeed just when all of letters from the input sequence
 * will be included in [allowedChars] list.
 * @param allowedChars String of allowed chars
 * @param errorMessageString
 */
class AllowedCharsValidator(
    private val allowedChars: String,
    errorMessageString: String
) : BaseValidator(errorMessageString) {

    /**
     * Checks each character by membership only, so an empty input passes. strict is ignored.
     */
    override fun isValid(text: CharSequence, strict: Boolean): Boolean {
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
