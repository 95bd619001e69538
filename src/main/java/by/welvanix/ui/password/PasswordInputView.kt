/*
 * Wraps a password field with a hint, a character whitelist, a show/hide toggle and a strength
 * indicator. Construction inflates the layout and applies XML attributes, and copy and paste are
 * turned off on the field. Strength checking begins only after setSecurityParams. That call lets
 * the strengthLevel getter score text, adds a watcher that sends each new level to the
 * PasswordIconStrengthView, and sets the field's maximum length.
 */
package by.welvanix.ui.password

import android.content.Context
import android.content.res.TypedArray
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.Spanned
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import android.widget.ImageView

import by.st.priormobile.R
import by.st.priormobile.utils.password.PasswordStrengthLevel
import by.st.priormobile.views.AdvancedMaterialEditText

import com.google.android.material.textfield.TextInputLayout

import app.auth.DrawableResolver
import app.auth.SecurityParams as PasswordSecurityParams
import app.auth.PasswordStrengthChecker
import app.auth.Styleables
import app.auth.ViewIds

class PasswordInputView(
    context: Context,
    attributes: AttributeSet
) : FrameLayout(context, attributes) {

    private var securityParams: PasswordSecurityParams? = null
    /**
     * While true, the masked password type is the one togglePasswordVisibility applies. The first
     * toggle flips it to false and switches to the visible-password type.
     */
    private var passwordVisible = true

    init {
        initView(context, attributes)
    }

    private fun initView(context: Context, attributes: AttributeSet?) {
        LayoutInflater.from(context).inflate(R.layout.view_password_input, this, true)

        val viewParameters = readAttributes(context, attributes)
        findViewById<AdvancedMaterialEditText>(ViewIds.passwordField).imeOptions = viewParameters.imeOptions
        findViewById<TextInputLayout>(ViewIds.textInputLayout).hint = viewParameters.hint
        // Assigning a new array replaces any filters the layout defined, leaving the whitelist as
        // the only filter set here.
        findViewById<AdvancedMaterialEditText>(ViewIds.passwordField).filters = arrayOf(
            AllowedCharsFilter(viewParameters.allowedChars)
        )
        findViewById<AdvancedMaterialEditText>(ViewIds.passwordField).setCopyPasteEnabled(false)

        // Disabling the strength view keeps it hidden whatever level the watcher later sends.
        findViewById<PasswordIconStrengthView>(ViewIds.strengthView).isEnabled =
            viewParameters.strengthViewEnabled

        findViewById<FrameLayout>(ViewIds.showPassButton).setOnClickListener {
            onShowPassClick(this)
        }
    }

    private fun readAttributes(context: Context, attributes: AttributeSet?): ViewParameters {
        // With no attributes, the hint and allowed characters come from string resources and the
        // strength view stays enabled.
        if (attributes == null) {
            return ViewParameters(
                context.getString(R.string.empty),
                context.getString(R.string.enter_password_acode_restriction_symbols),
                EditorInfo.IME_ACTION_NONE,
                true
            )
        }

        val typedArray: TypedArray = context.theme.obtainStyledAttributes(
            attributes,
            Styleables.PasswordInputView,
            0,
            0
        )
        // The indices follow the order of Styleables.PasswordInputView: 0 is the IME options, 1
        // the allowed characters, 2 the hint and 3 the strength view flag.
        val hint = typedArray.getString(2)
        val allowedChars = typedArray.getString(1)
        val imeOptions = typedArray.getInt(0, EditorInfo.IME_ACTION_NONE)
        val srengthViewEnabled =
            typedArray.getBoolean(3, true)
        // Every read must happen before recycle, because the TypedArray must not be used after it.
        typedArray.recycle()

        // A missing string attribute becomes empty. An empty allowedChars makes AllowedCharsFilter
        // reject every typed character.
        return ViewParameters(
            hint ?: "",
            allowedChars ?: "",
            imeOptions,
            srengthViewEnabled
        )
    }

    val strengthLevel: PasswordStrengthLevel
        get() {
            // The result is NONE when no security params are set or the field is empty. Otherwise
            // a new checker scores the current text.
            securityParams?.let {
                return if (text.isNotEmpty()) {
                    PasswordStrengthChecker(it).checkPassword(text)
                } else {
                    PasswordStrengthLevel.NONE
                }
            } ?: return PasswordStrengthLevel.NONE
        }

    val text: String
        get() = findViewById<AdvancedMaterialEditText>(ViewIds.passwordField).text?.toString() ?: ""

    fun setError(errorText: String) {
        findViewById<AdvancedMaterialEditText>(ViewIds.passwordField).error = errorText
    }

    fun setText(text: String) {
        findViewById<AdvancedMaterialEditText>(ViewIds.passwordField).setText(text)
    }

    fun setError(strResId: Int) {
        findViewById<AdvancedMaterialEditText>(ViewIds.passwordField).error = context.getText(strResId)
    }

    fun setSecurityParams(securityParams: PasswordSecurityParams) {
        this.securityParams = securityParams

        // Each call adds one more watcher, and watchers added earlier stay attached.
        findViewById<AdvancedMaterialEditText>(ViewIds.passwordField).addTextChangedListener(
            StrengthTextWatcher(
                securityParams
            )
        )
        findViewById<AdvancedMaterialEditText>(ViewIds.passwordField).maxLength = securityParams.maxLength
    }

    private fun togglePasswordVisibility() {
        passwordVisible = !passwordVisible
        with(findViewById<AdvancedMaterialEditText>(ViewIds.passwordField)) {
            inputType = if (passwordVisible) InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD else InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
        }
        // This puts the cursor back at the end of the current text after the input type changes.
        findViewById<AdvancedMaterialEditText>(ViewIds.passwordField).setSelection(text.length)
        val eyeShowIcon = DrawableResolver.resolve(context, R.attr.eyeShowIcon)
        val eyeHideIcon = DrawableResolver.resolve(context, R.attr.eyeHideIcon)
        // A masked field shows the hide icon and an unmasked one shows the show icon.
        findViewById<ImageView>(ViewIds.showPassImage).setImageDrawable(if (passwordVisible) eyeHideIcon else eyeShowIcon)
    }

    /**
     * Rejects the whole inserted chunk if any of its characters is missing from allowedChars, by
     * returning an empty replacement. Returning null keeps the input as typed. For example, with
     * allowedChars "abc1", pasting "ab2" inserts nothing, while "ab" goes through unchanged.
     */
    private inner class AllowedCharsFilter(private val allowedChars: String) : InputFilter {
        override fun filter(
            source: CharSequence,
            start: Int,
            end: Int,
            spanned: Spanned?,
            dstart: Int,
            dend: Int
        ): CharSequence? {
            for (index in start until end) {
                if (!allowedChars.contains(source[index].toString())) {
                    return ""
                }
            }
            return null
        }
    }

    private inner class StrengthTextWatcher(securityParams: PasswordSecurityParams) : TextWatcher {
        /**
         * The checker is built once per watcher from the params given at attach time, so later
         * changes to securityParams do not reach it.
         */
        private val strengthChecker: PasswordStrengthChecker = PasswordStrengthChecker(
            securityParams
        )

        override fun afterTextChanged(edit: Editable?) {

            // This reads the field directly instead of the Editable argument. Empty text maps to
            // NONE, which hides the indicator.
            val strengthLevel = if (findViewById<AdvancedMaterialEditText>(ViewIds.passwordField).text?.isEmpty() == true) {
                PasswordStrengthLevel.NONE
            } else {
                strengthChecker.checkPassword(findViewById<AdvancedMaterialEditText>(ViewIds.passwordField).text.toString())
            }

            findViewById<PasswordIconStrengthView>(ViewIds.strengthView)
                .passwordStrengthLevel = strengthLevel
        }

        override fun beforeTextChanged(seq: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(seq: CharSequence?, start: Int, before: Int, count: Int) {}
    }

    /**
     * Holds the attribute values read in readAttributes, which initView uses only during
     * construction.
     */
    private data class ViewParameters(
        val hint: String,
        val allowedChars: String,
        val imeOptions: Int,
        val strengthViewEnabled: Boolean
    )

    private fun onShowPassClick(v: PasswordInputView) {
        v.togglePasswordVisibility()
    }
}
