/*
 * Validates that the text matches a fixed 14-character format: one digit, six digits, one
 * uppercase Latin letter, three uppercase letters or digits, two uppercase letters and one digit.
 * For example, "3120590A001PB5" passes.
 */
package app.auth

import java.util.regex.Pattern

class IdentifierValidator : BaseValidator {

    constructor(errorMessageString: String) : super(errorMessageString)

    /**
     * The significant flag is ignored. Pattern.matches must match the whole text, so lowercase
     * letters, spaces and separators all fail.
     */
    override fun isValid(text: CharSequence, significant: Boolean): Boolean =
        Pattern.matches(SIGNIFICANT_FORMAT_REGULAR_EXPRESSION_PATTERN, text)

}

private const val FIRST_GROUP_FORMAT_1 = "[0-9]{1}"
private const val BIRTHDAY_FORMAT_REGULAR_EXPRESSION = "[0-9]{6}"
private const val FIRST_LETTER_CAPITAL_FORMAT_REGULAR_EXPRESSION = "[A-Z]{1}"
private const val ISSUANCE_AUTHORITY_CODE_REGULAR_EXPRESSION = "[0-9A-Z]{3}"
private const val IDENTIFIRE_REGULAR_EXPRESSION = "[A-Z]{1}[A-Z]{1}[0-9]{1}"

/**
 * The parts are concatenated in the order declared above. The escaped dollar sign gives a literal
 * end anchor, not a string template.
 */
private const val SIGNIFICANT_FORMAT_REGULAR_EXPRESSION_PATTERN =
    "^$FIRST_GROUP_FORMAT_1$BIRTHDAY_FORMAT_REGULAR_EXPRESSION" +
            "$FIRST_LETTER_CAPITAL_FORMAT_REGULAR_EXPRESSION" +
            "$ISSUANCE_AUTHORITY_CODE_REGULAR_EXPRESSION" +
            "$IDENTIFIRE_REGULAR_EXPRESSION\$"
