/*
 * Accepts text whose length lies in minLength..maxLength inclusive, so with 2 and 5, lengths 2 and
 * 5 pass and 6 fails.
 */
package app.auth

internal class LengthRangeValidator(
    private val minLength: Int, private val maxLength: Int,
    override val processError: () -> Unit
) : ProcessErrorHandler(processError) {

    override fun isValid(text: CharSequence): Boolean {
        return text.length in minLength..maxLength
    }

}
