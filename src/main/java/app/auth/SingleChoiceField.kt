package app.auth

import android.content.Context
import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.ixrevan.sns.core.data.model.ApplicantDataField
/**
 * Text field whose value is picked from items in a dialog instead of typed.
 */
class SingleChoiceField constructor(
        context: Context,
        field: ApplicantDataField) :
        TextFieldBase(context, field) {

    /**
     * Empty by default, so the dialog lists no choices until this is set.
     */
    var items: Array<String> = arrayOf()

    init {
        // Opening on focus gain and on click covers both reaching the field by focus and tapping
        // it while already focused.
        editText.onFocusChangeListener = object : View.OnFocusChangeListener {
            override fun onFocusChange(v: View, hasFocus: Boolean) {
                if (hasFocus) showChoiceDialog()
            }
        }

        editText.setOnClickListener(object : View.OnClickListener {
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
                                // which indexes items as passed when the dialog was built;
                                // replacing items while it is open can put a different or missing
                                // entry at that index.
                                editText.setText(items[which])
                            }
                        }
                )
                .create()
                .show()
    }
}
