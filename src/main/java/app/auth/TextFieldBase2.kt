package app.auth

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.annotation.AttrRes
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

/**
 * A field of the verification's applicant data: a material input line whose value is its text.
 */
open class TextFieldBase2(context: Context, attrs: AttributeSet?, @AttrRes defStyleAttr: Int) :
        FrameLayout(context, attrs, defStyleAttr) {

    val inputLayout = TextInputLayout(context).also {
        it.addView(TextInputEditText(it.context))
        addView(it)
    }

    var value: String?
        get() = inputLayout.editText?.text?.toString()
        set(value) {
            inputLayout.editText?.setText(value)
        }
}
