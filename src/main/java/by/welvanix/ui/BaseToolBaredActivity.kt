package by.welvanix.ui

import android.widget.TextView
import app.auth.BaseActivity

/**
 * Activity with a toolbar title that its fragments (BaseToolBaredFragment) switch per screen.
 */
abstract class BaseToolBaredActivity : BaseActivity() {

    /**
     * The text view in the toolbar that shows the screen title.
     */
    abstract fun provideTitleView(): TextView

    /**
     * Shows the title for the current screen, given as a string resource.
     */
    fun setToolbarMode(titleResId: Int) {
        provideTitleView().setText(titleResId)
    }
}
