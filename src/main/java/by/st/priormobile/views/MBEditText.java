/*
 * Combines a title, an input field, a clear icon and a divider into one form field. Construction
 * inflates its own layout, binds the child views, applies a default style and then the XML
 * attributes, and finally wires the clear icon. Callers read and write the text through this
 * wrapper and attach text watchers. Validity comes from a pluggable validator, and isValid returns
 * false until one is set.
 */
package by.st.priormobile.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import by.st.priormobile.R;

import app.auth.EditTextUtils;
import app.auth.Validatable;
import app.auth.Validator;
import app.auth.AttributeColorResolver;
import app.auth.Styleables;
import app.auth.DimenResolver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MBEditText extends FrameLayout implements Validatable<MBEditText> {

    @BindView(R.id.vmbet_title)
    public TextView tvTitle;
    @BindView(R.id.vmbet_text)
    public EditText etContent;
    @BindView(R.id.vmbet_icon)
    public ImageButton ivClearIcon;
    @BindView(R.id.vmbet_divider)
    public View vDivider;

    public Validator<MBEditText> validator;
    /**
     * Kept from the constructor and used to inflate the layout, read the theme and attributes,
     * convert dp, and look up the input method service.
     */
    public Context context;

    public MBEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        initView(attrs);
    }

    public static Context contextOf(MBEditText editText) {
        return editText.context;
    }

    /**
     * Puts the clear icons of all the given fields into one shared list. When any field's focus
     * changes, only that field's icon is marked selected and every other icon is deselected. The
     * listener never reads hasFocus, so a field that loses focus also marks its own icon. Clicking
     * a selected icon empties its field. Clicking an unselected icon focuses the field and asks
     * for the keyboard.
     */
    public static void bindClearIcons(final List<MBEditText> views) {
        final List<ImageButton> buttons = new ArrayList<>();
        // clear icons logic
        for (final MBEditText editText : views) {
            final EditText etContent = editText.etContent;
            final ImageButton clearIcon = editText.ivClearIcon;
            buttons.add(clearIcon);

            etContent.setOnFocusChangeListener(new OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean hasFocus) {
                    for (ImageButton button : buttons){
                        button.setSelected(clearIcon == button);
                    }
                }
            });

            clearIcon.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (view.isSelected()) {
                        etContent.setText("");
                    } else {
                        etContent.requestFocus();
                        editText.showKeyboard(etContent);
                    }
                }
            });
        }
    }

    /**
     * initView calls this with only this field, so each list holds just its own icon. Calling it
     * with several fields links their icons into one group and replaces the listeners set earlier.
     */
    public static void bindAll(MBEditText... editTexts) {
        bindClearIcons(Arrays.asList(editTexts));
    }

    @Override
    public boolean isValid() {
        return validator != null && validator.validate(this);
    }

    public void addTextWatcher(TextWatcher textWatcher) {
        etContent.addTextChangedListener(textWatcher);
    }

    public final void initView(AttributeSet attrs) {
        int layout = R.layout.view_mb_edit_text;
        LayoutInflater.from(this.context).inflate(layout, this, true);

        ButterKnife.bind(this);
        applyDefaultStyle();
        applyAttributes(attrs);
        bindAll(this);
    }

    /**
     * With null attrs nothing changes and the default style stays. The indices refer to
     * Styleables.MBEditText. The background falls back to the same theme colour the default style
     * uses, and the maximum length defaults to 255.
     */
    public final void applyAttributes(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, Styleables.MBEditText, 0, 0);

            try {
                String title = typedArray.getString(7);
                String content = typedArray.getString(2);
                String hint = typedArray.getString(1);
                int defaultColor = AttributeColorResolver.getColor(context, R.attr.colorPriorSecondaryBackground);
                int backgroundColor = typedArray.getColor(0, defaultColor);
                // An absent value reads as 0. Only 1 (number) and 2 (decimal number) change the
                // field; any other value keeps the layout's own input type.
                int inputType = typedArray.hasValue(3) ?
                        typedArray.getInt(3, 0) : 0;
                boolean showDivider = typedArray.getBoolean(5, false);
                boolean singleLine = typedArray.getBoolean(6, false);
                int maxLength = typedArray.getInt(4, 255);

                tvTitle.setText(title);
                etContent.setText(content);
                etContent.setHint(hint);
                setBackgroundColor(backgroundColor);
                switch (inputType) {
                    case 1:
                        etContent.setInputType(InputType.TYPE_CLASS_NUMBER);
                        break;
                    case 2:
                        etContent.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                        break;
                }
                setDividerVisible(showDivider);
                // When singleLine is false, the layout's line settings are left as they are.
                if (singleLine) {
                    etContent.setMaxLines(1);
                    etContent.setSingleLine(true);
                }

                EditTextUtils.setMaxLength(etContent, maxLength);

            } finally {
                // Recycling in finally releases the array even if one of the getters throws.
                typedArray.recycle();
            }
        }
    }

    /**
     * Fills the parent's width and wraps its height, with 16 dp of left and right padding
     * converted to pixels and no vertical padding.
     */
    public final void applyDefaultStyle() {
        setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        int lrPadding = DimenResolver.dpToPx(context, 16);
        setPadding(lrPadding, 0, lrPadding, 0);
        setBackgroundColor(AttributeColorResolver.getColor(this.context, R.attr.colorPriorSecondaryBackground));
    }

    /**
     * The Handler runs on the calling thread's looper. The request to show the keyboard for the
     * given field runs 100 ms later.
     */
    public void showKeyboard(final EditText editText) {
        new android.os.Handler().postDelayed(new Runnable() {
            public void run() {
                InputMethodManager imm = (InputMethodManager) contextOf(MBEditText.this).getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(editText, 0);
            }
        }, 100);
    }

    public ImageView getClearIcon() {
        return ivClearIcon;
    }

    public EditText getEditTextContent() {
        return etContent;
    }

    /**
     * Newlines become spaces and the ends are trimmed, so "a\nb " is returned as "a b".
     */
    public String getTextContent() {
        return etContent.getText().toString().replace("\n", " ").trim();
    }

    public void setDividerVisible(boolean visible) {
        vDivider.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * A non-editable field hides its icon with INVISIBLE, which keeps its space. Its touch
     * listener returns true, so every touch is consumed and never reaches the input. An editable
     * field returns false and lets touches through. Each call replaces the previous listener.
     */
    public void setEditable(final boolean editable) {
        ivClearIcon.setVisibility(editable ? VISIBLE : INVISIBLE);

        etContent.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return !editable;
            }
        });
    }

    public void setError(String error) {
        etContent.setError(error);
    }

    public void setImeOptions(int imeOptions) {
        etContent.setImeOptions(imeOptions);
    }

    public void setMaxLength(int maxLength) {
        EditTextUtils.setMaxLength(etContent, maxLength);
    }

    public void setTextContent(String text) {
        etContent.setText(text);
    }

    public void setTextTitle(String text) {
        tvTitle.setText(text);
    }

    public void setValidator(Validator<MBEditText> validator) {
        this.validator = validator;
    }

    /** Same as {@link #setValidator(Validator)}, for a check written as a lambda. */
    public void setValidator(Validator.Check<MBEditText> check) {
        setValidator(new Validator<MBEditText>() {
            @Override
            public boolean validate(MBEditText value) {
                return check.validate(value);
            }
        });
    }
}
