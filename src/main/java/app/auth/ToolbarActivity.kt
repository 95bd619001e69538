package app.auth

import android.widget.TextView
import androidx.appcompat.widget.Toolbar

/**
 * A screen whose layout has a toolbar with its own title view: the toolbar becomes the action bar, the title goes to
 * the title view, and the up arrow (when [isBackEnabled]) acts as back.
 */
abstract class ToolbarActivity : BaseActivity() {

    abstract fun getToolbarTitleView(): TextView?

    abstract fun getToolbar(): Toolbar

    open fun isBackEnabled(): Boolean = false

    override fun isNavigationEnabled(): Boolean = isBackEnabled()

    fun setupToolbar() {
        setSupportActionBar(getToolbar())
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setDisplayHomeAsUpEnabled(isBackEnabled())
    }

    fun setToolbarTitle(titleRes: Int) {
        getToolbarTitleView()?.setText(titleRes)
    }
}
