/*
 * Shows an icon and a colored label for a password strength level, inside a layout inflated at
 * construction. Setting passwordStrengthLevel stores the value and redraws at once. The root
 * container is hidden when the level is NONE or the view is disabled. Otherwise three mappers
 * supply the icon, the text and the color. Changing isEnabled on its own does not redraw, so it
 * takes effect at the next level change.
 */
package by.welvanix.ui.password

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import by.st.priormobile.R
import by.st.priormobile.utils.password.PasswordStrengthLevel

import app.auth.AttributeColorResolver as ColorResolver
import app.auth.PasswordStrengthColorMapper as StrengthColorMapper
import app.auth.PasswordStrengthIconMapper as StrengthIconMapper
import app.auth.PasswordStrengthTextMapper as StrengthTextMapper
import app.auth.ViewIds

class PasswordIconStrengthView(
    context: Context,
    attributes: AttributeSet
) : FrameLayout(context, attributes) {


    /**
     * The initial NONE is not drawn, because updateView only runs from the setter. Until the first
     * assignment, the layout's own visibility applies.
     */
    private var strengthLevel: PasswordStrengthLevel = PasswordStrengthLevel.NONE

    var passwordStrengthLevel: PasswordStrengthLevel
        get() = strengthLevel
        set(strengthLevel) {
            this.strengthLevel = strengthLevel
            updateView()
        }

    init {
        inflateLayout(context)
    }

    private fun inflateLayout(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.view_password_icon_stregth_view, this, true)
    }

    private fun updateView() {
        // Hiding the root container hides icon and label together, and the early return leaves
        // their last values in place.
        if (strengthLevel == PasswordStrengthLevel.NONE || !isEnabled) {
            findViewById<ConstraintLayout>(ViewIds.rootContainer).visibility = GONE
            return
        }

        findViewById<ConstraintLayout>(ViewIds.rootContainer).visibility = VISIBLE
        findViewById<ImageView>(ViewIds.passwordStrengthIcon)
            .setImageResource(StrengthIconMapper().convert(strengthLevel))

        findViewById<TextView>(ViewIds.passwordStrengthText).text =
                StrengthTextMapper(context).convert(strengthLevel)


        // The color mapper's result is passed through ColorResolver with the context before it
        // reaches setTextColor.
        findViewById<TextView>(ViewIds.passwordStrengthText).setTextColor(
            ColorResolver.resolve(
                context,
                StrengthColorMapper().convert(strengthLevel)
            )
        )
    }

}
