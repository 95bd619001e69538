package app.auth;

import android.content.Context;
import android.text.SpannableString;

import androidx.core.text.HtmlCompat;

/**
 * Turns the bank's texts, which may carry HTML markup and links, into text to show.
 */
public final class TextFormatter {

    private TextFormatter() {
    }

    /** @return the text with its markup applied; empty for null */
    public static SpannableString format(String text, Context context) {
        if (text == null) {
            return new SpannableString("");
        }
        return new SpannableString(HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY));
    }
}
