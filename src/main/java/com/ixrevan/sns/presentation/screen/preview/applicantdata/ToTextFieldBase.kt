package com.ixrevan.sns.presentation.screen.preview.applicantdata

import android.view.View
import app.auth.TextFieldBase
import app.auth.zl2

internal object ToTextFieldBase : zl2<View, TextFieldBase> {
    override fun invoke(view: View): TextFieldBase {
        // Throws ClassCastException for any view that is not a TextFieldBase.
        return view as TextFieldBase
    }
}
