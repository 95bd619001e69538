/*
 * Holds a minimum length, minimum letter and digit counts, and regex strings for letters, digits
 * and special characters.
 */
package app.auth

class PasswordPolicy(
    val minLength: Int = 0,
    val minLetters: Int = 0,
    val minDigits: Int = 0,
    val letterRegex: String = "",
    val specialCharsRegex: String = "",
    val digitRegex: String = "",
)
