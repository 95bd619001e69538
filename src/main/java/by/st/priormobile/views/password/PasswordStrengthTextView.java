/*
 * A strength label with an icon, a colored level text and a separate hint line.
 * setPasswordStrengthLevel stores the level and refreshes the views at once. NONE hides the whole
 * root view; any other level shows it with icon, text and color taken from three mappers.
 */
package by.st.priormobile.views.password;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import by.st.priormobile.R;
import by.st.priormobile.utils.password.PasswordStrengthLevel;

import app.auth.PasswordStrengthColorMapper;
import app.auth.PasswordStrengthIconMapper;
import app.auth.PasswordStrengthTextMapper;
import app.auth.Preconditions2;

public class PasswordStrengthTextView extends LinearLayout {

    @BindView(R.id.rootView)
    public View rootView;
    @BindView(R.id.passwordStrengthIcon)
    public ImageView passwordStrengthIcon;
    @BindView(R.id.passwordStrengthText)
    public TextView passwordStrengthText;
    @BindView(R.id.strengthHintView)
    public TextView strengthHint;

    /**
     * Null until the first setPasswordStrengthLevel; updateStrengthViews is not called before
     * then.
     */
    public PasswordStrengthLevel strengthLevel;

    public PasswordStrengthTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public final void init(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Attaches the inflated children to this layout; the local rootView shadows the bound
        // field of the same name.
        View rootView = inflater.inflate(R.layout.view_password_text_strenght, this, true);

        ButterKnife.bind(this, rootView);
    }

    /**
     * NONE hides rootView and leaves the old icon and text in place. Other levels show rootView
     * and reapply all three values, using new mapper objects on each call.
     */
    public final void updateStrengthViews() {
        if (strengthLevel == PasswordStrengthLevel.NONE) {
            rootView.setVisibility(GONE);
        } else {
            rootView.setVisibility(VISIBLE);

            int iconId = new PasswordStrengthIconMapper().convert(strengthLevel);
            passwordStrengthIcon.setImageResource(iconId);

            String levelText = new PasswordStrengthTextMapper(getContext()).convert(strengthLevel);
            passwordStrengthText.setText(levelText);

            //set color
            int colorId = new PasswordStrengthColorMapper().convert(strengthLevel);
            // Turns the mapper's color resource id into a color value that the text view can use.
            int color = getResources().getColor(colorId);
            passwordStrengthText.setTextColor(color);
        }
    }

    @SuppressWarnings("unused")
    public PasswordStrengthLevel getPasswordStrengthLevel() {
        return strengthLevel;
    }

    /**
     * Resolves the resource to a string, then passes it to the String overload, which applies the
     * null check.
     */
    @SuppressWarnings("unused")
    public void setHint(int hintResId) {
        String hint = getContext().getString(hintResId);
        setHint(hint);
    }

    @SuppressWarnings("unused")
    public void setHint(String hint) {
        Preconditions2.requireNotNull(hint, "Hint must not be null");

        strengthHint.setText(hint);
    }

    @SuppressWarnings("unused")
    public void setPasswordStrengthLevel(PasswordStrengthLevel level) {
        Preconditions2.requireNotNull(level, "Strength level must not be null");

        strengthLevel = level;
        updateStrengthViews();
    }
}
