package app.auth

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.text.Html
import android.text.InputFilter
import android.text.Spanned
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import com.rengwuxian.materialedittext.validation.METValidator
import com.nabinbhandari.android.permissions.PermissionHandler

/** Hides the soft keyboard of the activity's focused view. */
object Keyboard {
    @JvmStatic
    fun hide(activity: Activity?) {
        activity ?: return
        val view = activity.currentFocus ?: View(activity)
        (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(view.windowToken, 0)
    }
}

/** Same as [Keyboard]. */
object KeyboardUtils {
    @JvmStatic
    fun hideKeyboard(activity: Activity?) = Keyboard.hide(activity)
}

object HtmlUtils {
    @JvmStatic
    fun fromHtml(html: String?, context: Context?): Spanned = Html.fromHtml(html ?: "", Html.FROM_HTML_MODE_LEGACY)
}

object LetUtils {
    /** [block]'s result when both values are there, else null. */
    fun <A, B, R> safeLet(a: A?, b: B?, block: (A, B) -> R): R? = if (a != null && b != null) block(a, b) else null
}

/** Same as [LetUtils.safeLet]. */
object NullSafety {
    fun <A, B, R> letBoth(a: A?, b: B?, block: (A, B) -> R): R? = LetUtils.safeLet(a, b, block)
}

object Outcomes {
    @JvmStatic
    fun hasError(resource: Resource<*>): Boolean = resource.isError()
}

typealias OperationResult<T> = Resource<T>

object OperationResults {
    @JvmStatic
    fun isFailure(result: Resource<*>): Boolean = result.isError()
}

/**
 * Drops typed characters outside [allowedChars] and shows [errorText] on the field when it does.
 */
class AllowedCharsInputFilter(
    private val editText: EditText,
    private val allowedChars: String,
    private val errorText: String
) : InputFilter {
    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        val kept = StringBuilder()
        for (i in start until end) {
            if (allowedChars.indexOf(source[i]) >= 0) kept.append(source[i])
        }
        if (kept.length == end - start) return null
        editText.error = errorText
        return kept
    }
}

/** Passes when every character is one of [allowedChars]. */
open class ResidentAllowedCharsValidator(private val allowedChars: String, errorMessage: String) : METValidator(errorMessage) {
    override fun isValid(text: CharSequence, isEmpty: Boolean): Boolean = !isEmpty && text.all { allowedChars.indexOf(it) >= 0 }
}

class NotResidentAllowedCharsValidator(allowedChars: String, errorMessage: String) :
    ResidentAllowedCharsValidator(allowedChars, errorMessage)

/** Passes when the text has exactly [length] characters. */
class ResidentLengthValidator(private val length: Int, errorMessage: String) : METValidator(errorMessage) {
    override fun isValid(text: CharSequence, isEmpty: Boolean): Boolean = text.length == length
}

/** Passes when the text has at least [minLength] characters. */
class NotResidentMinLengthValidator(private val minLength: Int, errorMessage: String) : METValidator(errorMessage) {
    override fun isValid(text: CharSequence, isEmpty: Boolean): Boolean = text.length >= minLength
}

/** A Belarusian identification number: 7 digits, a letter, 3 digits, 2 letters and a digit. */
class ResidentIdFormatValidator(errorMessage: String) : METValidator(errorMessage) {
    override fun isValid(text: CharSequence, isEmpty: Boolean): Boolean =
        Regex("[0-9]{7}[A-Z][0-9]{3}[A-Z]{2}[0-9]").matches(text)
}

/** Passes when the text is four digits (the last four numbers of a bank product). */
class MessageValidator(errorMessage: String) : METValidator(errorMessage) {
    override fun isValid(text: CharSequence, isEmpty: Boolean): Boolean = Regex("[0-9]{4}").matches(text)
}

/** A permission request's listener: the library's handler, whose onGranted runs once the permission is granted. */
typealias BasePermissionListener = PermissionHandler

/** Starts the scanner once the permission is granted. */
abstract class PermissionResultHandler : PermissionHandler() {
    override fun onGranted() = startScanner()

    abstract fun startScanner()
}

/** Gives the touched field the focus without the system keyboard: the screen's own digit keyboard types into it. */
open class EditTextTouchListener(private val field: EditText) : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) {
            field.requestFocus()
            field.setSelection(field.text?.length ?: 0)
            view.performClick()
        }
        return true
    }
}

class PinTouchListener(field: EditText) : EditTextTouchListener(field)

interface OtpReceiverCallback {
    fun onOtpReceived(otp: String)
    fun onOtpError(exception: by.st.priormobile.receiver.OtpReceiverException)
}
