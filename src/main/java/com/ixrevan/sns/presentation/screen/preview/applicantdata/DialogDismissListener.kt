/*
 * Stateless click listener that dismisses whichever dialog sent the click, whatever button was
 * pressed.
 */
package com.ixrevan.sns.presentation.screen.preview.applicantdata

import android.content.DialogInterface

internal object DialogDismissListener : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
