package app.auth

import android.view.View

/**
 * Shows or hides a field's error text.
 */
object ErrorVisibility {

    /** Sets the visibility only when it changes, so an unchanged error text is not laid out again. */
    @JvmStatic
    fun setVisibility(view: View?, visibility: Int) {
        if (view != null && view.visibility != visibility) {
            view.visibility = visibility
        }
    }
}

/** The same helper under the name the scanner screens use. */
typealias ViewVisibilityHelper = ErrorVisibility
