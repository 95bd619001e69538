/*
 * Base activity for the fast authentication screens. It maps a type constant to its subclass,
 * passes scope and redirection info as extras, and on creation applies the theme, observes the
 * view model and loads the stored attempt count. Subclasses report outcomes through
 * dispatchAuthResult and store the shrinking counter through retryAuthentication. The
 * remainingAttempts field is shared: subclasses decrement it and AttemptsObserver overwrites it
 * with the stored value. Scope 0 continues into the bank after success, driven by loginLiveData
 * events. Scope 1 only sets an activity result and finishes.
 */
package by.welvanix.authentication.fast

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import by.welvanix.authentication.EnterBankHostActivity
import by.welvanix.authentication.ServerErrorLaunchType
import by.welvanix.authentication.WrongFastAuthenticationLaunchType
import by.welvanix.settings.FastSettingsHostActivity
import by.welvanix.ui.navigation.NavigationParameter
import by.welvanix.utils.view.ProgressOperationState
import by.st.priormobile.PriorMobileApp
import by.st.priormobile.R
import by.st.priormobile.activities.MainAuthZoneActivity
import app.auth.AppModeUtils
import app.auth.BaseActivity
import app.auth.Event
import app.auth.LoginBean
import app.auth.Resource as Response
import app.auth.ResponseUtils
import app.auth.StatusBarHelper
import org.koin.androidx.viewmodel.ext.android.viewModel

abstract class FastAuthenticationActivity : BaseActivity() {

    companion object {
        /**
         * These keys are private: buildIntent writes the extras, and getAuthenticationScope and
         * loadRedirectionInfo read them back.
         */
        private const val ACTION_AUTHENTICATION_SCOPE_KEY = "authenticationScopeKey"
        private const val ACTION_REDIRECTION_INFO_EXTRA_KEY = "redirectionInfoExtraKey"
        private const val ACTION_AUTHENTICATION_TYPE_KEY = "authenticationTypeKey"

        /**
         * Both start helpers use this code, so callers can match it in onActivityResult, where
         * scope 1 delivers RESULT_OK or -11.
         */
        const val REQUEST_CODE = 3243
        const val TYPE_SMART_CODE = 1
        const val TYPE_GRAPHIC_KEY = 2
        const val TYPE_BIOMETRIC = 3

        fun startForResult(
            activity: Activity,
            authenticationType: Int,
            authenticationScope: Int,
            redirectionInfo: NavigationParameter<*>?
        ) {
            val intent = buildIntent(activity, authenticationType, authenticationScope, redirectionInfo)
            activity.startActivityForResult(intent, REQUEST_CODE)
        }

        fun startFromFragment(
            fragment: Fragment,
            authenticationType: Int,
            authenticationScope: Int,
            redirectionInfo: NavigationParameter<*>?
        ) {
            // A fragment without a context starts nothing, and does so silently.
            fragment.context?.let {
                val intent = buildIntent(it, authenticationType, authenticationScope, redirectionInfo)
                fragment.startActivityForResult(intent, REQUEST_CODE)
            }
        }

        private fun buildIntent(
            context: Context,
            authenticationType: Int,
            authenticationScope: Int,
            redirectionInfo: NavigationParameter<*>?
        ): Intent {
            // Any type other than 1, 2 or 3 throws UnsupportedOperationException before an intent
            // is built.
            val target = when (authenticationType) {
                TYPE_SMART_CODE -> SmartCodeAuthenticationActivity::class.java
                TYPE_GRAPHIC_KEY -> GraphicKeyAuthenticationActivity::class.java
                TYPE_BIOMETRIC -> BiometricAuthenticationActivity::class.java
                else -> throw UnsupportedOperationException()
            }
            return Intent(context, target)
                .putExtra(ACTION_AUTHENTICATION_SCOPE_KEY, authenticationScope)
                .putExtra(ACTION_AUTHENTICATION_TYPE_KEY, authenticationType)
                .putExtra(ACTION_REDIRECTION_INFO_EXTRA_KEY, redirectionInfo)
        }
    }

    val viewModel: FastAuthenticationViewModel by viewModel()
    /**
     * Stays at 3 until AttemptsObserver delivers the stored count for the scope.
     */
    var remainingAttempts: Int = 3
    private var redirectionInfo: NavigationParameter<*>? = null

    // App mode 1 is the light style, 2 the dark one
    private fun applyTheme() {
        // Runs after super.onCreate but before subclasses call setContentView, so their layouts
        // inflate with this theme. Any other mode leaves the manifest theme in place.
        when (AppModeUtils.getThemeMode(baseContext)) {
            AppModeUtils.THEME_LIGHT -> setTheme(R.style.LightEnterBankHostTheme)
            AppModeUtils.THEME_DARK -> setTheme(R.style.DarkEnterBankHostTheme)
        }
    }

    inner class ProgressObserver : Observer<Event<ProgressOperationState>> {
        override fun onChanged(event: Event<ProgressOperationState>) {
            // The progress indicator is shown only while the state is STARTED. Any other state
            // hides it.
            event.content?.let { progressController.setProgressVisible(it == ProgressOperationState.STARTED) }
        }
    }

    inner class NavigationObserver : Observer<Event<Response<LoginBean>>> {
        override fun onChanged(event: Event<Response<LoginBean>>) {
            handleServerEvent(event)
        }

        private fun handleServerEvent(event: Event<Response<LoginBean>>) {
            // Events whose content is null are skipped.
            val response = event.content ?: return
            val useCaseResponse = response
            when {
                // A server error sends the user to EnterBankHostActivity with the error attached.
                // The !! fails if such a response carries no error.
                ResponseUtils.isServerError(useCaseResponse) -> EnterBankHostActivity.start(
                    this@FastAuthenticationActivity,
                    redirectionInfo,
                    ServerErrorLaunchType((useCaseResponse).error!!)
                )
                else -> {
                    // Every response that is not a server error is treated as a successful login
                    // and leads to navigation.
                    val launchMode = resolveLaunchMode()
                    when (launchMode) {
                        FastSettingsHostActivity.LaunchMode.NOTHING -> {
                            MainAuthZoneActivity.startFromShortcut(
                                this@FastAuthenticationActivity,
                                redirectionInfo
                            )
                        }
                        else -> {
                            FastSettingsHostActivity.start(
                                this@FastAuthenticationActivity,
                                launchMode,
                                redirectionInfo
                            )
                        }
                    }
                }
            }
        }

        private fun resolveLaunchMode(): FastSettingsHostActivity.LaunchMode {
            val sessionTimeout = PriorMobileApp.getAppFromCompanion().sessionTimeout
            return when {
                // The contacts permission screen is chosen only when feature three is off,
                // sessionTimeout is exactly 2 and the API level is 23 or higher. Otherwise the
                // main zone opens directly.
                !PriorMobileApp.getAppFromCompanion().isFeatureThreeEnabled
                        && sessionTimeout == 2L
                        && Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1 -> {
                    FastSettingsHostActivity.LaunchMode.ACCESS_CONTACTS_PERMISSION
                }
                else -> {
                    FastSettingsHostActivity.LaunchMode.NOTHING
                }
            }
        }
    }

    inner class AttemptsObserver : Observer<Event<Int>> {
        override fun onChanged(event: Event<Int>) {
            handleAttemptsEvent(event)
        }

        private fun handleAttemptsEvent(event: Event<Int>) {
            // Overwrites the shared counter, so later decrements start from the persisted value,
            // not from 3.
            event.content?.let { remainingAttempts = it }
        }
    }

    /**
     * Returns -1 when the extra is missing. The view model throws for that scope, and
     * dispatchAuthResult ignores it.
     */
    fun getAuthenticationScope() = intent.getIntExtra(ACTION_AUTHENTICATION_SCOPE_KEY, -1)

    /**
     * The value is read back with getSerializableExtra and cast. A null extra stays null.
     */
    private fun loadRedirectionInfo() {
        redirectionInfo =
            intent.getSerializableExtra(ACTION_REDIRECTION_INFO_EXTRA_KEY) as NavigationParameter<*>?
    }

    fun loadCurrentAttempts() = viewModel.loadCurrentAttemptsCount(getAuthenticationScope())

    /**
     * Stores the new count so it survives the activity. The field itself is decremented by the
     * caller.
     */
    fun retryAuthentication(remainingAttempts: Int) {
        viewModel.submitAuthenticationAttempt(remainingAttempts, getAuthenticationScope())
    }

    // Scope 0 leads on into the bank, scope 1 only returns a result to the caller
    fun dispatchAuthResult(result: Int) {
        // Scopes other than 0 and 1 fall through without any action.
        when (getAuthenticationScope()) {
            0 -> handleStandardResult(result)
            1 -> handleScopedResult(result)
        }
    }

    // Results: -10 when the check failed with an error, -11 when no attempts are left
    private fun handleScopedResult(result: Int) {
        when (result) {
            Activity.RESULT_OK -> {
                setResult(Activity.RESULT_OK)
                // A success stores 3 again for scope 1, giving the next confirmation a full set of
                // tries.
                viewModel.submitAuthenticationAttempt(3, 1)
                finish()
            }
            Activity.RESULT_CANCELED, -10 -> {
                // Cancel and error finish without setResult, so the caller receives the default
                // result.
                finish()
            }
            -11 -> {
                // Clears the fast authentication setting for this scope, so the caller sees -11
                // and the method is no longer configured.
                viewModel.resetAuthentication(getAuthenticationScope())
                setResult(-11)
                finish()
            }
        }
    }

    private fun handleStandardResult(result: Int) {
        when (result) {
            Activity.RESULT_OK -> {
                // On success the full count of 3 is stored again for scope 0. Any navigation
                // follows from loginLiveData through NavigationObserver.
                viewModel.tryLoginWithSavedPassword()
                viewModel.submitAuthenticationAttempt(3, 0)
            }
            Activity.RESULT_CANCELED, -10 -> {
                // Cancel or error falls back to the standard entry screen. This activity is not
                // finished here.
                EnterBankHostActivity.start(this@FastAuthenticationActivity, redirectionInfo)
            }
            -11 -> {
                viewModel.resetAuthentication(getAuthenticationScope())
                // The launch type tells the entry screen that fast authentication ran out of
                // attempts.
                EnterBankHostActivity.start(
                    this@FastAuthenticationActivity,
                    redirectionInfo,
                    WrongFastAuthenticationLaunchType
                )
            }
        }
    }

    private fun applyBackgroundColor() {
        // The status bar colour is changed only on API 23 and higher.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            when (AppModeUtils.getThemeMode(this@FastAuthenticationActivity)) {
                AppModeUtils.THEME_LIGHT -> {
                    StatusBarHelper.setColor(this@FastAuthenticationActivity, R.color.white)
                }
                AppModeUtils.THEME_DARK -> {
                    StatusBarHelper.setColor(
                        this@FastAuthenticationActivity,
                        R.color.primary_background_color_dark_style
                    )
                }
            }
        }
    }

    /**
     * Each observer is bound to this activity's lifecycle, so it receives values only while the
     * activity is started.
     */
    private fun observeViewModel() {
        viewModel.progressLiveData.observe(this, ProgressObserver())
        viewModel.loginLiveData.observe(this, NavigationObserver())
        viewModel.attemptsCountLiveData.observe(this, AttemptsObserver())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyTheme()
        observeViewModel()
        // Throws for a scope other than 0 or 1, so a launch without a valid scope extra fails
        // here.
        loadCurrentAttempts()
        loadRedirectionInfo()
        applyBackgroundColor()
    }
}
