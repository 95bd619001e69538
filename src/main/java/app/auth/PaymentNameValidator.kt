/*
 * Checks a payment name field. When the text is blank or holds a character outside the allowed
 * set, it returns false, shows the matching error on the view and moves focus there.
 */
package app.auth

import android.content.Context
import by.st.priormobile.R
import by.st.priormobile.views.MBEditText

class PaymentNameValidator(
    private val context: Context
) : Validator<MBEditText> {

    override fun validate(view: MBEditText?): Boolean {
        val errorEmpty = context.getString(R.string.payment_free_confirm_error_name_empty)
        val error = context.getString(R.string.error_forbidden_character)

        // A null view counts as empty text, so validation fails with nothing to mark.
        val name = view?.getTextContent() ?: ""

        val isEmptyName = name.trim().isEmpty()
        // This accepts Latin and Cyrillic letters (including І, Ў and Ё), digits, hyphen, space,
        // comma, period, colon, semicolon, parentheses, newline and №. The quantifier {0,} lets an
        // empty string match, so emptiness is judged separately after trimming.
        val isCorrectName = name.matches("[ІіЎўA-Za-zА-Яа-я0-9\\-ёЁ \\,\\.\\:\\;\\(\\)\\n\\№]{0,}".toRegex())

        if (!isEmptyName && !isCorrectName) {
            if (view != null) {
                view.setError(error)
                view.requestFocus()
            }
        } else if (isEmptyName) {
            if (view != null) {
                view.setError(errorEmpty)
                view.requestFocus()
            }
        }

        return !isEmptyName && isCorrectName
    }
}
