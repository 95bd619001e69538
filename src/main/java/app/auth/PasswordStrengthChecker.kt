package app.auth

import by.st.priormobile.utils.password.PasswordStrengthLevel

/**
 * Rates a password or A-code against the length limits the server sets: too short is VERY_WEAK;
 * otherwise each kind of character used (lower-case letters, upper-case letters, digits, other
 * symbols) and reaching the middle of the allowed length range each add a step, from WEAK (one
 * step) up to VERY_STRONG (four or five).
 */
class PasswordStrengthChecker(private val minLength: Int, private val maxLength: Int) {

    constructor(params: SecurityParams) : this(params.minLength, params.maxLength)

    /**
     * The policy's second value holds the maximum length (see MobileSettingsBean.toLimits).
     */
    constructor(policy: PasswordPolicy) : this(policy.minLength, policy.minLetters)

    /**
     * NONE for empty text. For example, with limits 8..32, "abcdefgh" is WEAK, "Abcdefg1" is
     * STRONG and "Abcdefg1!" is VERY_STRONG.
     */
    fun checkPassword(password: String): PasswordStrengthLevel {
        if (password.isEmpty()) {
            return PasswordStrengthLevel.NONE
        }
        if (password.length < minLength) {
            return PasswordStrengthLevel.VERY_WEAK
        }

        var steps = 0
        if (password.any { it.isLowerCase() }) steps++
        if (password.any { it.isUpperCase() }) steps++
        if (password.any { it.isDigit() }) steps++
        if (password.any { !it.isLetterOrDigit() }) steps++
        if (maxLength > minLength && password.length >= (minLength + maxLength) / 2) steps++

        return when {
            steps <= 1 -> PasswordStrengthLevel.WEAK
            steps == 2 -> PasswordStrengthLevel.REASONABLE
            steps == 3 -> PasswordStrengthLevel.STRONG
            else -> PasswordStrengthLevel.VERY_STRONG
        }
    }
}
