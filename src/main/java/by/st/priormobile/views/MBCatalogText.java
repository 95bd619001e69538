/*
 * A titled, read-only text row with an error label and an optional divider, checked through a
 * pluggable Validator. The constructor inflates the layout, binds the child views and sets
 * full-width params, 16dp side padding and a themed background. It then reads the title and
 * divider flag from the XML attributes. setTextContent shows the content and getTextContent reads
 * it back; isValid uses the validator set last.
 */
package by.st.priormobile.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import by.st.priormobile.R;

import app.auth.Validatable;
import app.auth.Validator;
import app.auth.Styleables;
import app.auth.DimenResolver;
import app.auth.AttributeColorResolver;

public class MBCatalogText extends FrameLayout implements Validatable<MBCatalogText> {
    @BindView(R.id.vmbct_title)
    public TextView tvTitle;
    @BindView(R.id.vmbct_text)
    public TextView tvContent;
    @BindView(R.id.vmbct_text_error)
    public TextView tvError;
    @BindView(R.id.vmbct_divider)
    public View vDivider;

    public Context context;
    public Validator<MBCatalogText> validator;

    public MBCatalogText(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        init(attrs);
    }

    public final void init(AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.view_mb_catalog_text, this, true);
        // Must follow the inflate, since binding looks the child views up inside this view.
        ButterKnife.bind(this);

        configureLayout();
        // Runs after binding because it writes to tvTitle and the divider.
        applyAttributes(attrs);
    }

    @Override
    public boolean isValid() {
        // A row without a validator always reports invalid.
        return validator != null && validator.validate(this);
    }

    public final void applyAttributes(AttributeSet attrs) {
        if (attrs != null) {
            // Reads the MBEditText styleable: index 7 supplies the title text and index 5 the
            // divider flag, which defaults to hidden.
            final TypedArray a = context.getTheme().obtainStyledAttributes(attrs, Styleables.MBEditText, 0, 0);

            try {
                tvTitle.setText(a.getString(7));
                setDividerVisible(a.getBoolean(5, false));
            } finally {
                // Recycling in finally releases the TypedArray even when reading fails.
                a.recycle();
            }
        }
    }

    public final void configureLayout() {
        setLayoutParams(new FrameLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        final int horizontalMargin = DimenResolver.dpToPx(context, 16);
        setPadding(horizontalMargin, 0, horizontalMargin, 0);
        setBackgroundColor(AttributeColorResolver.resolve(context, R.attr.colorPriorSecondaryBackground));
    }

    public void setErrorVisible(boolean visible) {
        tvError.setVisibility(visible ? VISIBLE : GONE);
    }

    public String getTextContent() {
        return tvContent.getText().toString();
    }

    public void setDividerVisible(boolean visible) {
        vDivider.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setTextContent(String text) {
        // Null or empty text is ignored, leaving the previous content and colour. Non-empty text
        // also switches the content to the primary text colour.
        if (!TextUtils.isEmpty(text)) {
            tvContent.setTextColor(AttributeColorResolver.resolve(context, R.attr.colorPriorPrimaryText));
            tvContent.setText(text);
        }
    }

    public void setTextTitle(String text) {
        tvTitle.setText(text);
    }

    public void setValidator(Validator<MBCatalogText> validator) {
        this.validator = validator;
    }

    /** Same as {@link #setValidator(Validator)}, for a check written as a lambda. */
    public void setValidator(Validator.Check<MBCatalogText> check) {
        // Wraps the check in a Validator, so isValid works the same whichever setter was used.
        setValidator(new Validator<MBCatalogText>() {
            @Override
            public boolean validate(MBCatalogText value) {
                return check.validate(value);
            }
        });
    }
}
