package app;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.auth.AttributeColorResolver;
import app.auth.UrlSpans;
import by.st.priormobile.R;

/**
 * Turns the marked texts the server sends in its settings into styled text: "&lt;link:URL&gt;label&lt;/link&gt;"
 * becomes a label that opens URL when tapped, "&lt;accent:&gt;text&lt;/accent&gt;" a bold text in the
 * strong text colour; the marks themselves are dropped.
 */
public final class LinkTextUtils {

    private static final Pattern MARK = Pattern.compile("<(link|accent):([^>]*)>(.*?)</\\1>", Pattern.DOTALL);

    private LinkTextUtils() {
    }

    /**
     * @param text    the marked text; null gives an empty text
     * @param context the screen's context, whose theme gives the accent colour
     */
    public static CharSequence buildLinkedText(String text, Context context) {
        SpannableStringBuilder result = new SpannableStringBuilder();
        if (text == null) {
            return result;
        }
        Matcher matcher = MARK.matcher(text);
        int last = 0;
        while (matcher.find()) {
            result.append(text, last, matcher.start());
            int start = result.length();
            result.append(matcher.group(3));
            int end = result.length();
            if ("link".equals(matcher.group(1))) {
                result.setSpan(new UrlSpans.UrlOpenSpan(matcher.group(2)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                result.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                if (context != null) {
                    result.setSpan(new ForegroundColorSpan(AttributeColorResolver.resolveColor(context, R.attr.colorPriorStrongText)),
                            start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            last = matcher.end();
        }
        result.append(text, last, text.length());
        return result;
    }
}
