/*
 * Click listener that shows the keyboard for its target view, whichever view was actually clicked.
 */
package com.ixrevan.sns.presentation.screen.preview.applicantdata

import android.view.View
import app.auth.TextViewUtils

internal class ViewClickListener(
    val target: View,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        TextViewUtils.showKeyboard(this.target)
    }
}
