/*
 * Base for a list row with a title and an editable text field. Its value, hint, input type and
 * validator are kept on the item so they can be reapplied whenever a row view is bound. bindView
 * writes the title, input type and initial text or hint, then any text resource and hint set
 * earlier, and wires the icon. While the field has focus the icon is selected and a tap clears the
 * text; otherwise a tap focuses the field and shows the keyboard. onBind reattaches a single text
 * watcher that copies each edit back into valueText, and subclasses give only the layout id.
 */
package by.st.priormobile.items.common;

import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import by.st.priormobile.R;

import com.rengwuxian.materialedittext.MaterialEditText;

import app.auth.BaseListItem;
import app.auth.EditTextUtils;
import app.auth.SimpleTextWatcher;
import app.auth.ValidatedItem;
import app.auth.Validator;

public abstract class BaseTwoLineEditItem extends BaseListItem implements ValidatedItem<BaseTwoLineEditItem> {

    @BindView(R.id.ietle_title)
    public TextView tvHeader;

    @BindView(R.id.ietle_text)
    public MaterialEditText tvContent;

    @BindView(R.id.ietle_divider)
    public View divider;

    @BindView(R.id.ietle_icon)
    public ImageView inputIcon;

    public final String titleText;
    public String valueText;

    /**
     * Decides how valueText is first shown: 223 sets it as the text, 342 as the hint, and any
     * other value empties both.
     */
    public final int contentMode;
    /**
     * Decides the keyboard: 43 gives digits, 44 digits with a decimal point, 56 plain text. Any
     * other value leaves the layout's input type in place.
     */
    public int inputTypeMode;

    public final boolean showDivider;

    /**
     * -1 means no text resource; bindView applies the resource only when the value is above zero.
     */
    public int textResId = -1;
    public String hintText;

    public Validator<BaseTwoLineEditItem> validator;

    public Context context;

    public abstract int getLayoutResId();

    public BaseTwoLineEditItem(String title, String content, int mode) {
        // Defaults to no divider and input mode 56, plain text.
        this(title, content, mode, false, 56);
    }

    public BaseTwoLineEditItem(String title, String content, int modeContent, int inputTypeMode) {
        this(title, content, modeContent, false, inputTypeMode);
    }

    public BaseTwoLineEditItem(String title, String content, int modeContent, boolean showDivider, int inputTypeMode) {
        this.titleText = title;
        this.valueText = content;
        this.contentMode = modeContent;
        this.showDivider = showDivider;
        this.inputTypeMode = inputTypeMode;
    }

    @Override
    public boolean isValid() {
        // Returns false while no view is bound. Otherwise it first refreshes valueText from the
        // field, so the validator sees the trimmed current input.
        if (tvContent == null) return false;
        valueText = tvContent.getText().toString().trim();
        return validator != null && validator.validate(this);
    }

    @Override
    public int getLayoutId() {
        return getLayoutResId();
    }

    @Override
    public void bindView(final Context context, View view) {
        this.context = context;

        tvHeader.setText(this.titleText);

        if (inputTypeMode == 43) {
            tvContent.setInputType(InputType.TYPE_CLASS_NUMBER);
        } else if (inputTypeMode == 56){
            tvContent.setInputType(InputType.TYPE_CLASS_TEXT);
        } else if (inputTypeMode == 44) {
            tvContent.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        }

        if (contentMode == 223) {
            tvContent.setText(valueText);
        } else if (contentMode == 342) {
            tvContent.setHint(this.valueText);
        } else {
            tvContent.setText("");
            tvContent.setHint("");

        }
        divider.setVisibility(showDivider ? View.VISIBLE : View.INVISIBLE);

        // Runs after the contentMode branch, so a resource or hint set before the view existed
        // overrides what that branch wrote.
        if (textResId > 0) {
            applyTextResId(textResId);

        }

        if (hintText != null)
            setHint(hintText);

        bindFocusListener();
        bindIconClick();
    }

    @Override
    public void onBind(Context context, View view) {
        super.onBind(context, view);
        attachTextWatcher();
    }

    /**
     * The watcher stored under the tag key is removed before the current one is added, so
     * rebinding the same EditText does not stack watchers. On the first call the tag is still
     * empty.
     */
    public final void attachTextWatcher() {
        TextWatcher oldWatcher = (TextWatcher) tvContent.getTag(59769477);
        tvContent.removeTextChangedListener(oldWatcher);
        tvContent.setTag(59769477, textWatcher);
        tvContent.addTextChangedListener(textWatcher);
    }

    /**
     * One final instance per item, so the removal by tag finds the same watcher that was added
     * earlier.
     */
    public final SimpleTextWatcher textWatcher = new SimpleTextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            super.afterTextChanged(s);
            valueText = tvContent.getText().toString().trim();
        }
    };

    public String getText() {
        return tvContent != null ? tvContent.getText().toString().trim() : null;
    }

    public final void bindFocusListener() {
        tvContent.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                inputIcon.setSelected(hasFocus);
            }
        });
    }

    public final void bindIconClick() {
        inputIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The icon is selected exactly while the field has focus. A tap then clears the
                // text; otherwise it moves focus into the field.
                if (v.isSelected()) {
                    tvContent.setText("");
                } else {
                    tvContent.requestFocus();
                    showKeyboard(tvContent);
                }
            }

            public void showKeyboard(final EditText focusView) {
                // Showing the keyboard waits 100 ms, after the focus request, and uses the context
                // stored by bindView.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        InputMethodManager imm =
                                (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.showSoftInput(focusView, 0);
                    }
                }, 100);
            }
        });
    }

    /**
     * Does nothing while no view is bound. Unlike the value and the hint, the error is not kept
     * for the next bind.
     */
    public void setError(String msg) {
        if (tvContent != null) {
            tvContent.setError(msg);
        }
    }

    /**
     * The value is kept, so a later bind with contentMode 223 shows it.
     */
    public void setValue(String value) {
        this.valueText = value;
        if (tvContent != null)
            tvContent.setText(value);

    }

    public void setHint(String hint) {
        this.hintText = hint;
        if (tvContent != null)
            tvContent.setHint(hint);
    }

    /**
     * The id is stored in textResId so bindView reapplies it; the field itself is updated now only
     * if it is bound.
     */
    public void applyTextResId(int resId) {
        textResId = resId;
        if (tvContent != null) {
            EditTextUtils.applyTextRes(tvContent, textResId);

        }
    }

    public void setValidator(Validator<BaseTwoLineEditItem> validator) {
        this.validator = validator;
    }
}
