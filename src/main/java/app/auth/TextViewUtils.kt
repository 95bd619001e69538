/*
 * Stateless view helpers. HTML text goes through HtmlCompat in legacy mode, URL links in a view's
 * text are rerouted to a callback, and the soft keyboard is shown or hidden through
 * InputMethodManager.
 */
package app.auth

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.core.text.HtmlCompat

/** Shows and hides the keyboard for a view; texts with markup and their links. */
object TextViewUtils {

    fun fromHtml(html: String): CharSequence = HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY)

    /** The text's links, when tapped, go to the listener with their address. */
    fun setOnLinkClickListener(textView: TextView, listener: (String) -> Unit) {
        // Copies the current text into a spannable so its spans can be swapped. The copy is set
        // back on the view at the end.
        val text = SpannableString(textView.text)
        text.getSpans(0, text.length, URLSpan::class.java).forEach { span ->
            val start = text.getSpanStart(span)
            val end = text.getSpanEnd(span)
            // Each URLSpan is replaced by a ClickableSpan over the same range. A tap then calls
            // the listener with that span's url instead of opening it.
            text.removeSpan(span)
            text.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) = listener(span.url)
            }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        textView.text = text
        // Without LinkMovementMethod the clickable spans would not receive taps.
        textView.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * Uses the view's window token, so the keyboard is closed only for a view attached to a
     * window.
     */
    fun hideKeyboard(view: View) {
        (view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(view.windowToken, 0)
    }

    fun showKeyboard(view: View) {
        // The view takes focus first, because the keyboard is shown for the focused view.
        // SHOW_IMPLICIT marks the request as not explicitly asked for by the user.
        view.requestFocus()
        (view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }
}
