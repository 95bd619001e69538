package app.auth

/**
 * Validator of a field's text that runs [onValidationFailed] when the text fails (see FormValidator).
 */
abstract class ValidatorBase(open val onValidationFailed: () -> Unit) {

    abstract fun validate(text: CharSequence): Boolean
}
