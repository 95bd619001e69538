package app.auth;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.TextAppearanceSpan;

/**
 * Styles a whole text as one span: a text appearance style, optionally with a colour taken from a
 * theme attribute (e.g. R.attr.colorPriorNegative). Amounts are built this way before they are set
 * on a TextView or joined with TextUtils.concat.
 */
public final class SpanFormatter {

    private SpanFormatter() {
    }

    /**
     * @param styleRes a TextAppearance style (e.g. R.style.PriorTextView_PrimaryText_Normal)
     * @return the text with the style over its whole length
     */
    public static Spannable format(Context context, CharSequence text, int styleRes) {
        final SpannableString spannable = new SpannableString(text == null ? "" : text);
        spannable.setSpan(new TextAppearanceSpan(context, styleRes), 0, spannable.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    /**
     * As {@link #format(Context, CharSequence, int)}, then coloured with the colour the current theme
     * gives colorAttr; the colour span is set last, so it wins over the style's own text colour.
     */
    public static Spannable format(Context context, CharSequence text, int styleRes, int colorAttr) {
        final Spannable spannable = format(context, text, styleRes);
        spannable.setSpan(new ForegroundColorSpan(AttributeColorResolver.resolve(context, colorAttr)), 0,
                spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    /** Same as {@link #format(Context, CharSequence, int)}. */
    public static Spannable applyStyle(Context context, CharSequence text, int styleRes) {
        return format(context, text, styleRes);
    }

    /** Same as {@link #format(Context, CharSequence, int, int)}. */
    public static Spannable applyStyleWithColor(Context context, CharSequence text, int styleRes, int colorAttr) {
        return format(context, text, styleRes, colorAttr);
    }

    /** Same as {@link #format(Context, CharSequence, int)}. */
    public static Spannable applyAppearance(Context context, CharSequence text, int styleRes) {
        return format(context, text, styleRes);
    }
}
