package by.st.priormobile.views.masked;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

import com.rengwuxian.materialedittext.MaterialEditText;

import by.st.priormobile.R;

/**
 * Input field that lays the typed characters out through a mask: each '#' of the mask takes one
 * typed character, every other mask character is inserted as is (e.g. "##/##" or "#### ####").
 * The typed characters alone are available as the raw text.
 */
public class MaskedEditText extends MaterialEditText {

    public static final char PLACEHOLDER = '#';

    private String mask;
    private String rawText = "";
    private boolean formatting = false;

    public MaskedEditText(Context context) {
        super(context);
        init(context, null);
    }

    public MaskedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public MaskedEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.MaskedEditText);
            mask = attributes.getString(R.styleable.MaskedEditText_mask);
            attributes.recycle();
        }
        addTextChangedListener(new MaskWatcher());
    }

    /**
     * Sets the mask and lays the current text out through it; null or empty turns masking off.
     */
    public void setMask(String mask) {
        this.mask = mask;
        applyMask(getText() != null ? getText().toString() : "");
    }

    public String getMask() {
        return mask;
    }

    /**
     * @return the typed characters without the mask's own characters
     */
    public String getRawText() {
        if (mask == null || mask.isEmpty()) {
            return getText() != null ? getText().toString() : "";
        }
        return rawText;
    }

    private void applyMask(String text) {
        if (mask == null || mask.isEmpty()) return;
        rawText = extractRaw(text);
        String formatted = format(rawText);
        if (!formatted.equals(text)) {
            formatting = true;
            setText(formatted);
            setSelection(formatted.length());
            formatting = false;
        }
    }

    /**
     * Walks the text along the mask: characters at placeholders are typed ones, characters equal to
     * the mask character at their place are the mask's own; the rest count as typed.
     */
    private String extractRaw(String text) {
        StringBuilder raw = new StringBuilder();
        int maskIndex = 0;
        int capacity = countPlaceholders();
        for (int i = 0; i < text.length() && raw.length() < capacity; i++) {
            char c = text.charAt(i);
            if (maskIndex < mask.length() && mask.charAt(maskIndex) != PLACEHOLDER && c == mask.charAt(maskIndex)) {
                maskIndex++;
                continue;
            }
            raw.append(c);
            while (maskIndex < mask.length() && mask.charAt(maskIndex) != PLACEHOLDER) {
                maskIndex++;
            }
            maskIndex++;
        }
        return raw.toString();
    }

    /**
     * Mask characters are written only up to the last typed character.
     */
    private String format(String raw) {
        StringBuilder formatted = new StringBuilder();
        int rawIndex = 0;
        for (int i = 0; i < mask.length() && rawIndex < raw.length(); i++) {
            char m = mask.charAt(i);
            if (m == PLACEHOLDER) {
                formatted.append(raw.charAt(rawIndex++));
            } else {
                formatted.append(m);
            }
        }
        return formatted.toString();
    }

    private int countPlaceholders() {
        int count = 0;
        for (int i = 0; i < mask.length(); i++) {
            if (mask.charAt(i) == PLACEHOLDER) count++;
        }
        return count;
    }

    /**
     * Re-applies the mask after every change the user makes.
     */
    private class MaskWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (formatting) return;
            applyMask(s.toString());
        }
    }
}
