/*
 * Builds a vertical form row in code: label, single-line edit line and error line, in that order.
 * The error line stays hidden until an error is set. Pressing Done on the edit line runs the
 * submit callback, if one is set.
 */
package app.auth

import android.content.Context
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.ixrevan.sns.core.data.model.ApplicantDataField

/** A form field: its label, its edit line and the text of what is wrong with its value; Done runs onSubmitForm. */
open class TextFieldBase(context: Context, val field: ApplicantDataField) : LinearLayout(context) {

    val label = TextView(context)
    val editText = EditText(context)
    private val errorText = TextView(context)

    var onSubmitForm: Runnable? = null

    /**
     * Visibility decides the state. Setting null hides the line; any other value, even an empty
     * one, shows it. So after a null is set the getter returns null, not the old text.
     */
    var error: CharSequence?
        get() = errorText.text.takeIf { errorText.visibility == VISIBLE }
        set(value) {
            errorText.text = value
            errorText.visibility = if (value == null) GONE else VISIBLE
        }

    init {
        orientation = VERTICAL
        errorText.visibility = GONE
        editText.setSingleLine()
        addView(label)
        addView(editText)
        addView(errorText)
        // The listener reports an action as handled only for Done, so other IME actions fall back
        // to the default handling.
        editText.setOnEditorActionListener { _, actionId, _ ->
            (actionId == EditorInfo.IME_ACTION_DONE).also { if (it) onSubmitForm?.run() }
        }
    }
}
