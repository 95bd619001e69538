/*
 * A password input built from its own layout: an edit field, a strength label and a show/hide
 * button. Typed characters are limited to a set read from a string resource, and copy/paste is
 * turned off. Once setSecurityParams supplies a policy, a text watcher re-rates the password after
 * every edit and pushes the level to the strength label. getStrengthLevel gives the same rating on
 * demand. Until a policy is set, the label is never updated and getStrengthLevel returns NONE.
 */
package by.st.priormobile.views.password;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import by.st.priormobile.R;
import by.st.priormobile.utils.password.PasswordStrengthLevel;
import by.st.priormobile.views.AdvancedMaterialEditText;

import app.auth.DrawableResolver;
import app.auth.PasswordPolicy;
import app.auth.PasswordStrengthChecker;
import app.auth.Preconditions2;

public class PasswordField extends LinearLayout {

    @BindView(R.id.materialPasswordField)
    public AdvancedMaterialEditText passwordField;
    @BindView(R.id.passwordStrength)
    public PasswordStrengthTextView passwordStrengthView;
    @BindView(R.id.showPassButton)
    public ImageView showPassButton;

    /**
     * Stays null until setSecurityParams runs; getStrengthLevel treats null as "no rating" and
     * returns NONE.
     */
    public PasswordPolicy securityParams;
    /**
     * True means the text is masked; init sets it to true and each button click flips it.
     */
    public boolean passwordHidden;

    public PasswordField(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public final void init(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Passing this as parent with attachToRoot true makes the inflated children direct content
        // of this layout, so the bind below can find them by id.
        View rootView = inflater.inflate(R.layout.view_password_field, this, true);

        // Must run before the next lines, since passwordField is null until the binding assigns
        // it.
        ButterKnife.bind(this, rootView);

        passwordHidden = true;
        // The filter rejects any insertion that contains a character outside the allowed set; see
        // SymbolRestrictionFilter.
        passwordField.setFilters(new InputFilter[]{new SymbolRestrictionFilter(context)});
        passwordField.setCopyPasteEnabled(false);
    }

    /**
     * Applies the same empty-or-no-policy rule as StrengthTextWatcher, so the on-demand rating and
     * the shown label agree; a new checker is built on each call.
     */
    public PasswordStrengthLevel getStrengthLevel() {
        if (getText().isEmpty() || securityParams == null) {
            return PasswordStrengthLevel.NONE;
        }

        PasswordStrengthChecker checker = new PasswordStrengthChecker(securityParams);
        return checker.checkPassword(getText());
    }

    public String getText() {
        return passwordField.getText().toString();
    }

    public void setHint(int hintId) {
        passwordField.setHint(hintId);
    }

    public void setHint(String hint) {
        passwordField.setHint(hint);
    }

    public void setError(int errorMsgId) {
        passwordField.setError(getContext().getText(errorMsgId));
    }

    public void setError(String errorMsg) {
        passwordField.setError(errorMsg);
    }

    public void setPasswordStrengthHint(int hintResId) {
        passwordStrengthView.setHint(hintResId);
    }

    public void setSecurityParams(PasswordPolicy securityParams) {
        // The policy is checked for null before it is stored or handed to the watcher.
        Preconditions2.requireNotNull(securityParams, "Security params instance must not be null");

        this.securityParams = securityParams;

        // The watcher builds its own checker from this policy, so from now on every edit updates
        // the strength label.
        passwordField.addTextChangedListener(new StrengthTextWatcher(this, securityParams));
        passwordField.setMaxLength(securityParams.getMinLetters());
    }

    public void setStrengthVisible(boolean visible) {
        // GONE rather than INVISIBLE, so a hidden label also gives up its space in the layout.
        int visibility = visible ? VISIBLE : GONE;
        passwordStrengthView.setVisibility(visibility);
    }

    public void setText(String text) {
        passwordField.setText(text);
    }

    @OnClick(R.id.showPassButton)
    public void showPassword(ImageView imageView) {
        passwordHidden = !passwordHidden; //revert value
        // 129 and 145 are Android InputType bit sets: 129 is TYPE_CLASS_TEXT (1) |
        // TYPE_TEXT_VARIATION_PASSWORD (128), and 145 is TYPE_CLASS_TEXT (1) |
        // TYPE_TEXT_VARIATION_VISIBLE_PASSWORD (144, which does not contain the text class bit).
        int inputType = passwordHidden ? 129 : 145;
        passwordField.setInputType(inputType);
        // Moves the caret to the end of the current text after the input type is switched.
        passwordField.setSelection(getText().length());

        // Both icons are resolved from theme attributes on every click, so they follow the current
        // theme.
        Drawable showIcon = DrawableResolver.resolve(getContext(), R.attr.passwordShowIcon);
        Drawable hideIcon = DrawableResolver.resolve(getContext(), R.attr.passwordHideIcon);
        imageView.setImageDrawable(passwordHidden ? hideIcon : showIcon);
    }

    /**
     * Re-rates after each edit; only afterTextChanged does work, and the other two callbacks are
     * empty because the interface requires them.
     */
    public static class StrengthTextWatcher implements TextWatcher {

        public PasswordField passwordField;
        public PasswordStrengthChecker strengthChecker;
        public PasswordPolicy securityParams;

        public StrengthTextWatcher(PasswordField passwordField, PasswordPolicy securityParams) {
            this.passwordField = passwordField;
            this.securityParams = securityParams;
            strengthChecker = new PasswordStrengthChecker(securityParams);
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // NONE is the default, so empty text sends NONE, which PasswordStrengthTextView shows
            // by hiding itself.
            PasswordStrengthLevel strengthLevel = PasswordStrengthLevel.NONE;

            // Reads the text through the owning field rather than from the editable argument; both
            // hold the same content at this point.
            if (!passwordField.getText().isEmpty() && securityParams != null) {
                strengthLevel = strengthChecker.checkPassword(passwordField.getText());
            }

            passwordField.passwordStrengthView.setPasswordStrengthLevel(strengthLevel);
        }
    }

    /**
     * All-or-nothing filter: if even one character of the inserted chunk is not in the allowed
     * string, the whole chunk is replaced by nothing. For example, a three-character paste with
     * one disallowed character adds none of the three.
     */
    public static class SymbolRestrictionFilter implements InputFilter {

        public Context context;

        public SymbolRestrictionFilter(Context context) {
            this.context = context;
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            for (int i = start; i < end; i++) {
                // The allowed-characters string is read from resources again for each character
                // checked.
                boolean isLetterLegal = context.getString(R.string.enter_password_acode_restriction_symbols).contains(String.valueOf(source.charAt(i)));

                if (!isLetterLegal) {
                    return "";
                }
            }

            // Returning null tells the framework to accept the source unchanged.
            return null;
        }
    }
}
