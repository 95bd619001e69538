/*
 * Turns a password strength level into its label text by resolving a string resource through the
 * given context. NONE gives an empty string without any lookup.
 */
package app.auth

import android.content.Context
import by.st.priormobile.R
import by.st.priormobile.utils.password.PasswordStrengthLevel
import by.st.priormobile.utils.password.PasswordStrengthLevel.*

/**
 * Gives the label shown for a password strength level; NONE has an empty label.
 */
class PasswordStrengthTextMapper(private val context: Context) : Converter<PasswordStrengthLevel, String> {

    override fun convert(value: PasswordStrengthLevel): String {
        val textId = when (value) {
            // This returns straight out of the when, so NONE never reaches getString and needs no
            // string resource of its own.
            NONE -> return ""
            VERY_WEAK -> R.string.password_strength_very_weak
            WEAK -> R.string.password_strength_weak
            REASONABLE -> R.string.password_strength_reasonable
            STRONG -> R.string.password_strength_strong
            VERY_STRONG -> R.string.password_strength_very_strong
        }
        return context.getString(textId)
    }
}
