/*
 * Maps each password strength level to a color resource through a lookup table filled once in the
 * companion's init. NONE gets the default color, VERY_WEAK and WEAK get the very weak color, and
 * REASONABLE, STRONG and VERY_STRONG get the very strong color. A level missing from the table
 * also falls back to the default.
 */
package app.auth

import by.st.priormobile.R
import by.st.priormobile.utils.password.PasswordStrengthLevel
import by.st.priormobile.utils.password.PasswordStrengthLevel.*

class PasswordStrengthColorMapper : Converter<PasswordStrengthLevel, Int> {

    override fun convert(value: PasswordStrengthLevel): Int {
        return colorByStrength[value] ?: R.color.password_strength_default
    }

    companion object {

        private val colorByStrength = HashMap<PasswordStrengthLevel, Int>()

        init {
            colorByStrength[NONE] = R.color.password_strength_default
            colorByStrength[VERY_WEAK] = R.color.password_strength_very_weak
            colorByStrength[WEAK] = R.color.password_strength_very_weak
            colorByStrength[REASONABLE] = R.color.password_strength_very_strong
            colorByStrength[STRONG] = R.color.password_strength_very_strong
            colorByStrength[VERY_STRONG] = R.color.password_strength_very_strong
        }
    }
}
