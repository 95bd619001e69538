/*
 * Lets an EditText process touches while the soft keyboard stays hidden.
 */
package app.auth

import android.annotation.SuppressLint
import android.text.InputType
import android.view.MotionEvent
import android.view.View
import android.widget.EditText

/**
 * OnTouchListener for disable soft keyboard on single edit text.
 */
class DisableKeyboardOnTouch(private val editText: EditText) : View.OnTouchListener {

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        with(editText) {
            if (view is EditText) {
                val inputType = this.inputType
                // The input type is TYPE_NULL only while onTouchEvent runs and is restored right
                // after, so the keyboard does not open.
                this.inputType = InputType.TYPE_NULL
                onTouchEvent(event)
                this.inputType = inputType

            }
            // Returns true for every touch, even when view is not an EditText.
            return true
        }
    }
}
