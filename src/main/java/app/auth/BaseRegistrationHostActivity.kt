package app.auth

import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import by.welvanix.ui.BaseToolBaredActivity

/**
 * A registration host screen whose fragments set the toolbar title: the toolbar becomes the action bar, and the up
 * arrow (when [isBackNavigationEnabled]) acts as back.
 */
abstract class BaseRegistrationHostActivity : BaseToolBaredActivity() {

    abstract fun isBackNavigationEnabled(): Boolean

    abstract override fun provideTitleView(): TextView

    abstract fun provideToolbar(): Toolbar

    override fun isNavigationEnabled(): Boolean = isBackNavigationEnabled()

    fun setUpToolbar() {
        setSupportActionBar(provideToolbar())
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setDisplayHomeAsUpEnabled(isBackNavigationEnabled())
    }
}
