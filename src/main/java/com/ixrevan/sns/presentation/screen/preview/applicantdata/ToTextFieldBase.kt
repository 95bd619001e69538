/*
 * Unchecked cast of a view to TextFieldBase; any other view type throws ClassCastException.
 */
package com.ixrevan.sns.presentation.screen.preview.applicantdata

import android.view.View
import app.auth.TextFieldBase

internal object ToTextFieldBase : (View) -> TextFieldBase {
    override fun invoke(view: View): TextFieldBase {
        return view as TextFieldBase
    }
}
