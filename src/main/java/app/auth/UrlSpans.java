/*
 * Swaps every URLSpan in a piece of text for a clickable span that opens its URL through an
 * ACTION_VIEW intent.
 */
package app.auth;

import android.content.Intent;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;

public class UrlSpans {

    public static SpannableStringBuilder replaceUrlSpans(CharSequence str) {
        // Callers must pass a Spannable. A plain String or other CharSequence throws
        // ClassCastException here.
        final Spannable spannable = (Spannable) str;
        final URLSpan[] spans = spannable.getSpans(0, str.length(), URLSpan.class);

        final SpannableStringBuilder ssb = new SpannableStringBuilder(str);
        for (URLSpan urlSpan : spans) {
            ssb.removeSpan(urlSpan);
            // Start and end are read from the original text. The builder is a copy with identical
            // offsets, so each replacement covers the same characters.
            ssb.setSpan(new UrlOpenSpan(urlSpan.getURL()), spannable.getSpanStart(urlSpan), spannable.getSpanEnd(urlSpan), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return ssb;
    }

    public static class UrlOpenSpan extends ClickableSpan {

        public String url;

        public UrlOpenSpan(String url) {
            this.url = url;
        }

        @Override
        public void onClick(View view) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(this.url));

            // Throws ActivityNotFoundException if no installed app handles the URL.
            view.getContext().startActivity(intent);
        }
    }
}
