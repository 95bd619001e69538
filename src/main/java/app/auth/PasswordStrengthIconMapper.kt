package app.auth

import by.st.priormobile.R
import by.st.priormobile.utils.password.PasswordStrengthLevel
import by.st.priormobile.utils.password.PasswordStrengthLevel.*

/**
 * Gives the icon shown next to a password strength label: a warning for weak levels and a check
 * mark from REASONABLE up, in step with PasswordStrengthColorMapper.
 */
class PasswordStrengthIconMapper : Converter<PasswordStrengthLevel, Int> {

    override fun convert(value: PasswordStrengthLevel): Int {
        return when (value) {
            NONE, VERY_WEAK, WEAK -> R.drawable.ic_password_strength_weak
            REASONABLE, STRONG, VERY_STRONG -> R.drawable.ic_password_strength_strong
        }
    }
}
