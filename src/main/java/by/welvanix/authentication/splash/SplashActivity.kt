/*
 * Runs the startup screen. It registers dynamic launcher shortcuts, then reacts to a chain of
 * SplashViewModel results to decide where the user goes next. Mobile settings arrive first and are
 * stored on PriorMobileApp, and then the login type is requested. Type 0 leads to a saved-password
 * check, and any other type opens FastAuthenticationActivity. A true password status leads to a
 * login with the saved password, while anything else opens EnterBankHostActivity. The login result
 * opens either MainAuthZoneActivity or EnterBankHostActivity with a server error. redirectionInfo,
 * read from the launching intent, is passed along on every branch.
 */
package by.welvanix.authentication.splash

import android.content.Context
import android.content.Intent
import android.content.pm.ShortcutManager
import android.os.Build
import android.os.Bundle

import by.welvanix.authentication.EnterBankHostActivity
import by.welvanix.authentication.ServerErrorLaunchType
import by.welvanix.authentication.fast.FastAuthenticationActivity
import by.welvanix.ui.navigation.NavigationParameter
import by.welvanix.ui.navigation.NavigationTargetType
import by.st.priormobile.PriorMobileApp
import by.st.priormobile.R
import by.st.priormobile.activities.MainAuthZoneActivity

import androidx.lifecycle.Observer
import app.auth.ShortcutCreator
import app.auth.LoginBean
import app.auth.MobileSettings
import app.auth.Event
import app.auth.Resource
import app.auth.ResourceUtils
import app.auth.SimpleObserver
import app.auth.BaseActivity

import kotlin.LazyThreadSafetyMode

import org.koin.androidx.scope.lifecycleScope
import org.koin.core.scope.Scope

class SplashActivity : BaseActivity() {

    private val scope: Scope = lifecycleScope

    /**
     * Resolved from the activity's Koin lifecycle scope on first use, with no qualifier and no
     * parameters; LazyThreadSafetyMode.NONE does no locking, so it must only be touched from the
     * main thread.
     */
    val viewModel: SplashViewModel by lazy(LazyThreadSafetyMode.NONE) {
        scope.get(SplashViewModel::class, null, null)
    }

    var redirectionInfo: NavigationParameter<*>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The theme is applied before setContentView so the splash layout is inflated with it.
        setTheme(R.style.LightSplashTheme)
        setContentView(R.layout.activity_splash)

        // Null when the intent has no such extra, as with an intent from createIntent.
        redirectionInfo = intent.getSerializableExtra("redirectionInfoExtraKey") as NavigationParameter<*>?
        observeViewModel()
        addShortcuts()
        viewModel.loadMobileSettings()
    }

    fun addShortcuts() {
        // ShortcutManager exists only from API 25, so older devices get no shortcuts.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            val shortcutCreator = ShortcutCreator(this)
            shortcutCreator.addShortcut(NavigationTargetType.ONE_BUTTON_PAYMENT)
            shortcutCreator.addShortcut(NavigationTargetType.TRANSFER_TO_CARD)
            shortcutCreator.addShortcut(NavigationTargetType.CURRENCY)
            shortcutCreator.addShortcut(NavigationTargetType.QR_SCANNER)
            val shortcuts = shortcutCreator.build()

            val shortcutManager = getSystemService(ShortcutManager::class.java)
            // setDynamicShortcuts replaces any dynamic shortcuts the app published before with the
            // four built here.
            shortcutManager?.setDynamicShortcuts(shortcuts)
        }
    }

    private fun observeViewModel() {
        viewModel.mobileSettingsLiveData.observe(
            this,
            MobileSettingsObserver()
        )
        viewModel.loginTypeLiveData.observe(this, FastAuthObserver())
        viewModel.userPasswordStatusLiveData.observe(this@SplashActivity, EnterBankObserver())
        viewModel.loginLiveData.observe(this, LoginResultObserver())
    }

    inner class MobileSettingsObserver : Observer<Event<Resource<MobileSettings>>> {
        override fun onChanged(event: Event<Resource<MobileSettings>>) {
            val settingsResponse = event.content()
            if (settingsResponse != null) {
                if (!ResourceUtils.hasError(settingsResponse)) {
                    // On an error the app-wide settings keep their previous value; a response
                    // without error but with null data stores a default MobileSettings().
                    PriorMobileApp.instance.mobileSettings = settingsResponse.data ?: MobileSettings()
                }
                // The next screen is chosen only now: once the splash is stopped, this observer
                // no longer gets the settings.
                viewModel.loadLoginType()
            }
        }
    }

    inner class FastAuthObserver : SimpleObserver<Int?>() {
        override fun onValue(item: Int?) {
            if (item != null) {
                when (item) {
                    // Only type 0 takes the saved-password path; any other value, for example 2,
                    // is passed to FastAuthenticationActivity along with 0 and redirectionInfo.
                    0 -> viewModel.checkSavedPassword()
                    else -> FastAuthenticationActivity.startForResult(
                        this@SplashActivity,
                        item,
                        0,
                        redirectionInfo
                    )
                }
            }
        }
    }

    inner class EnterBankObserver : SimpleObserver<Boolean?>() {

        override fun onValue(item: Boolean?) {
            if (item != null) {
                when (item) {
                    true -> viewModel.tryLoginWithSavedPassword()
                    else -> navigateToEnterBank()
                }
            } else {
                // A null status is handled like false, so the user goes to the enter-bank screen
                // to type credentials.
                navigateToEnterBank()
            }
        }

        private fun navigateToEnterBank() {
            EnterBankHostActivity.Launcher.start(this@SplashActivity, redirectionInfo)
        }
    }

    inner class LoginResultObserver : Observer<Event<Resource<LoginBean>>> {

        override fun onChanged(event: Event<Resource<LoginBean>>) {
            val loginResponse = event.content()
            if (loginResponse != null) {
                if (ResourceUtils.hasError(loginResponse)) {
                    EnterBankHostActivity.Launcher.start(
                        context = this@SplashActivity,
                        parameter = redirectionInfo,
                        launchType = ServerErrorLaunchType(loginResponse.error!!)
                    )
                } else {
                    MainAuthZoneActivity.startFromShortcut(this@SplashActivity, redirectionInfo)
                }
            }
        }
    }

    companion object IntentFactory {
        @JvmStatic
        fun createIntent(context: Context): Intent {
            return Intent(context, SplashActivity::class.java)
        }

        @JvmStatic
        fun createIntentWithParameter(context: Context, navigationParameter: NavigationParameter<*>): Intent {
            return Intent(context, SplashActivity::class.java).apply {
                // This key must match the one onCreate reads into redirectionInfo.
                putExtra("redirectionInfoExtraKey", navigationParameter)
                // With CLEAR_TOP, if a SplashActivity is already in the task, the activities above
                // it are removed rather than a second splash being stacked on top.
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            }
        }
    }
}
