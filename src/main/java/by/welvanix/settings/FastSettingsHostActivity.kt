/*
 * Hosts one settings fragment, chosen by a LaunchMode that arrives in the start intent, together
 * with an optional NavigationParameter that is handed to whichever fragment is created. start
 * builds the intent and skips the launch entirely for NOTHING. onCreate reads both extras, sets up
 * the toolbar, and then replaces the host container with the chosen fragment. Back navigation,
 * including the toolbar up arrow, can be switched off through setBackNavigationBlocked, which also
 * hides the arrow.
 */
package by.welvanix.settings

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import app.auth.BaseActivity2
import app.auth.FragmentNavigator
import by.welvanix.settings.login.FastLoginSettingsFragment
import by.welvanix.settings.login.SavePasswordSettingsFragment
import by.welvanix.settings.permissions.contact.AccessContactsPermissionSettingsFragment
import by.welvanix.ui.navigation.NavigationParameter
import by.st.priormobile.R

class FastSettingsHostActivity : BaseActivity2() {

    /**
     * Read from the intent in onCreate before any fragment is opened, and passed unchanged to each
     * fragment's newInstance. It is null when the extra is absent.
     */
    private var redirectionInfo: NavigationParameter<*>? = null
    private var backNavigationBlocked: Boolean = false


    override fun isNavigationEnabled(): Boolean = true


    /**
     * Hides the up arrow and stores the flag that onBackPressed checks, so blocking disables both
     * the hardware back action and the toolbar arrow.
     */
    fun setBackNavigationBlocked(blocked: Boolean) {
        supportActionBar?.setDisplayHomeAsUpEnabled(!blocked)
        backNavigationBlocked = blocked
    }


    private fun setupToolbar() {
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }


    /**
     * start never sends NOTHING, so the NOTHING branch is reached only by an intent not built
     * through start; it then falls back to the save-password screen.
     */
    private fun showLaunchMode(launchMode: LaunchMode) {
        when (launchMode) {
            LaunchMode.SAVE_PASSWORD -> openSavePassword()
            LaunchMode.FAST_LOGIN -> openFastLogin()
            LaunchMode.ACCESS_CONTACTS_PERMISSION -> openAccessContactsPermission()
            LaunchMode.NOTHING -> openSavePassword()
        }
    }


    /**
     * This is the only screen that sets a title; the other two keep the activity's current title.
     */
    private fun openAccessContactsPermission() {
        setTitle(R.string.settings_access_contacts_title)
        FragmentNavigator.replace(
            fragmentManager = supportFragmentManager,
            containerId = R.id.hostContainer,
            fragment = AccessContactsPermissionSettingsFragment.newInstance(redirectionInfo),
            tag = AccessContactsPermissionSettingsFragment.getTag()
        )
    }


    private fun openFastLogin() {
        FragmentNavigator.replace(
            fragmentManager = supportFragmentManager,
            containerId = R.id.hostContainer,
            fragment = FastLoginSettingsFragment.newInstance(redirectionInfo),
            tag = FastLoginSettingsFragment.getTag()
        )
    }


    private fun openSavePassword() {
        FragmentNavigator.replace(
            fragmentManager = supportFragmentManager,
            containerId = R.id.hostContainer,
            fragment = SavePasswordSettingsFragment.newInstance(redirectionInfo),
            tag = SavePasswordSettingsFragment.getTag()
        )
    }


    /**
     * Routes the up arrow through onBackPressed so that the block flag applies to it as well.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }


    override fun onBackPressed() {
        if (!backNavigationBlocked) super.onBackPressed()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fast_settings_host_activity)
        // getSerializableExtra is deprecated on newer API levels, hence the suppression.
        // redirectionInfo must be set before showLaunchMode, because the fragments receive it when
        // they are created.
        @Suppress("DEPRECATION", "UNCHECKED_CAST")
        this.redirectionInfo = intent.getSerializableExtra(RedirectionInfoExtraKey) as NavigationParameter<*>?
        setupToolbar()
        // The cast is non-null, so an intent without a launch mode extra throws here.
        val launchMode = intent.getSerializableExtra(LaunchModeKey) as LaunchMode
        showLaunchMode(launchMode)
    }


    enum class LaunchMode {
        SAVE_PASSWORD,
        FAST_LOGIN,
        ACCESS_CONTACTS_PERMISSION,
        NOTHING
    }


    companion object {
        private const val LaunchModeKey = "LaunchModeKey"
        private const val RedirectionInfoExtraKey = "redirectionInfoExtraKey"

        /**
         * Example: start(activity, LaunchMode.FAST_LOGIN, null) opens the fast-login screen with a
         * null parameter, while LaunchMode.NOTHING opens nothing at all.
         */
        fun start(activity: Activity, launchMode: LaunchMode, redirectionInfo: NavigationParameter<*>?) {
            if (launchMode != LaunchMode.NOTHING) {
                Intent(activity, FastSettingsHostActivity::class.java).run {
                    putExtra(LaunchModeKey, launchMode)
                    putExtra(RedirectionInfoExtraKey, redirectionInfo)
                    activity.startActivity(this)
                }
            }
        }
    }
}
