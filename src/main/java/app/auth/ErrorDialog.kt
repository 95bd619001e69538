package app.auth

import android.content.Context
import androidx.appcompat.app.AlertDialog

/**
 * Error message dialog with one OK button; the callback runs when it is pressed.
 */
class ErrorDialog @JvmOverloads constructor(
    private val activity: Context,
    private val message: String?,
    private val confirmCallback: ConfirmCallback? = null
) {

    fun show() {
        AlertDialog.Builder(activity)
            .setMessage(message)
            .setCancelable(false)
            .setPositiveButton(android.R.string.ok) { _, _ -> confirmCallback?.onConfirm() }
            .show()
    }
}
