/*
 * A form text field whose value is picked from the items array in a list dialog rather than typed.
 * The dialog opens when the inner edit text gains focus or is clicked. Choosing an entry writes
 * that string to value.
 */
package app.auth

import android.content.Context
import android.content.DialogInterface
import android.util.AttributeSet
import android.view.View
import androidx.annotation.AttrRes
import androidx.annotation.StyleRes
import by.st.priormobile.R
import androidx.appcompat.app.AlertDialog

class SingleChoiceField constructor(
        context: Context,
        attrs: AttributeSet? = null,
        @AttrRes defStyleAttr: Int = R.attr.sns_applicantDataFieldViewStyle,
        @StyleRes defStyleRes: Int = R.style.SNSApplicantFieldStyle) :
        TextFieldBase2(context, attrs, defStyleAttr) {

    /**
     * Set this before the dialog can open, because an empty array shows a dialog with no entries.
     */
    var items: Array<String> = arrayOf()

    init {
        inputLayout.editText?.onFocusChangeListener = object : View.OnFocusChangeListener {
            override fun onFocusChange(v: View, hasFocus: Boolean) {
                if (hasFocus) showChoiceDialog()
            }
        }

        inputLayout.editText?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                showChoiceDialog()
            }
        })
    }

    fun showChoiceDialog() {
        AlertDialog.Builder(context)
                .setItems(
                        items,
                        object : DialogInterface.OnClickListener {
                            override fun onClick(dialog: DialogInterface, which: Int) {
                                // which is the index of the tapped row in this same items array.
                                value = items[which]
                            }
                        }
                )
                .create()
                .show()
    }
}
