/*
 * Hosts the sign-in screens that are shown before authentication, with a bottom navigation bar
 * tied to the navigation graph, and decides from an optional launch type how the screen comes up.
 * A launch type sent with the intent is handled in onCreate or onNewIntent. Some launch types wait
 * for the view model's remaining-attempts value before inflating the layout or moving on to fast
 * authentication. Results are passed on through the bus registry as events on numbered channels.
 * Network errors are turned into dialogs whose text depends on the error code.
 */
package by.welvanix.authentication

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import by.welvanix.authentication.fast.FastAuthenticationActivity
import by.welvanix.ui.navigation.NavigationParameter
import by.welvanix.utils.view.ProgressOperationState
import by.st.mbank_utils.exceptions.MBNetworkException
import by.st.priormobile.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import app.auth.AppModeUtils
import app.auth.BaseActivity
import by.welvanix.utils.bus.BusRegistry
import app.auth.ConfirmCallback
import app.auth.ConfirmDialog
import app.auth.EnterBankHostViewModel
import app.auth.ErrorCodes
import app.auth.ErrorDialog
import app.auth.Event
import androidx.navigation.Navigation
import common.NavigationUi
import androidx.lifecycle.Observer
import common.ValueObserver
import java.io.Serializable
import org.koin.android.ext.android.inject
import org.koin.androidx.scope.lifecycleScope

class EnterBankHostActivity : BaseActivity() {

    /**
     * Looked up on every access and force-unwrapped, so reading it before setContentView throws.
     */
    private val bottomNavigation: BottomNavigationView get() = findViewById<BottomNavigationView>(R.id.bottomNavigation)!!
    private val bus: BusRegistry by inject()
    val viewModel: EnterBankHostViewModel by lifecycleScope.inject()

    private var redirectionParameter: NavigationParameter<*>? = null

    /**
     * Themes without a matching branch leave the current theme unchanged; onCreate runs this
     * before any path inflates the layout.
     */
    private fun applyTheme() {
        when (AppModeUtils.getThemeMode(baseContext)) {
            AppModeUtils.THEME_LIGHT -> setTheme(R.style.LightEnterBankHostTheme)
            AppModeUtils.THEME_DARK -> setTheme(R.style.DarkEnterBankHostTheme)
        }
    }

    /**
     * User-message codes and unknown errors show the server's own message; a missing connection
     * and every other code get fixed strings.
     */
    override fun onNetworkError(e: MBNetworkException, listener: ConfirmCallback?) {
        val code = e.errorCode
        when {
            code == BaseActivity.ERROR_CODE_NO_CONNECTION -> {
                ErrorDialog(this, getString(R.string.error_message_no_internet), listener)
                    .show()
            }

            code == MBNetworkException.UNKNOWN_ERROR || ErrorCodes.isUserMessageCode(code) -> ErrorDialog(
                this,
                e.message,
                listener
            ).show()

            // No dialog for code 10
            code == ErrorCodes.SILENT -> Unit
            else -> ErrorDialog(this, getString(R.string.error_message_common), listener).show()
        }
    }

    /** The same, with the action to run once the error dialog is confirmed. */
    fun onNetworkError(e: MBNetworkException, action: () -> Unit) =
        onNetworkError(e, object : ConfirmCallback {
            override fun onConfirm() = action()
        })

    private fun clearOldDataIfNeeded() {
        val dataAlreadyCleared = AppModeUtils.isOldDataCleared(this)
        val upgradeMode = "3.38.3" == "3.38.1"
        if (upgradeMode && !dataAlreadyCleared) {
            AppModeUtils.setOldDataCleared(this, true)
            ConfirmDialog(
                this,
                R.string.login_enter_clearing_old_local_data,
                R.string.transfer_dialog_attention_title
            ).show()
        }
    }

    /**
     * The reselect listener is set so that tapping the current tab again does nothing instead of
     * navigating once more.
     */
    private fun setupBottomNavigation() {
        bottomNavigation.inflateMenu(R.menu.bottom_navigation_non_auth_menu)
        bottomNavigation.setOnNavigationItemReselectedListener(ReselectedListener())
        NavigationUi.setupWithNavController(
            bottomNavigation,
            Navigation.findNavController(this, R.id.navigationGraphHostFragment)
        )
    }

    private fun inflateLayout() {
        setContentView(R.layout.activity_enter_bank_host)
        setupBottomNavigation()
    }

    /**
     * Only AccessProvidingLaunchType can meet a live instance that already has a layout, so it is
     * the only branch that checks before inflating.
     */
    private fun handleLaunchType(launchType: LaunchType) {
        when (launchType) {
            is WrongFastAuthenticationLaunchType -> {
                inflateLayout()
                ConfirmDialog(this, getString(R.string.authentication_fast_max_attempts_message))
                    .show()
            }

            is ServerErrorLaunchType -> {
                // The observer is registered before refresh so the refreshed attempts count
                // reaches it; it posts only when the count is 0.
                viewModel.remainingAttempts.observe(this, ZeroResultObserver())
                viewModel.refresh()

                inflateLayout()
                handleError(launchType.throwable, null)
            }

            is ForceLogoutLaunchType -> {
                // No layout is inflated here: FastAuthResultObserver either inflates it when the
                // count is 0 or leaves for fast authentication.
                viewModel.remainingAttempts.observe(this, FastAuthResultObserver())
                viewModel.refresh()
            }

            is AccessProvidingLaunchType -> {
                // A new instance (started from the end of registration or access restore) has no
                // layout yet; a live one (onNewIntent) keeps its own.
                if (findViewById<BottomNavigationView>(R.id.bottomNavigation) == null) inflateLayout()
                bottomNavigation.selectedItemId = R.id.enter
                // The access token is passed on the bus on channel 0, after the enter tab has been
                // selected.
                bus.post(0, Event(launchType.accessToken))
            }
        }
    }

    /**
     * The parameter is kept for FastAuthResultObserver, and it is posted on channel 1 even when it
     * is null.
     */
    private fun readRedirection() {
        redirectionParameter =
            intent.getSerializableExtra("redirectionInfoExtraKey") as NavigationParameter<*>?
        redirectionParameter.run {
            bus.post(1, Event(this))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyTheme()

        // Progress is observed before any launch type triggers refresh, so the loading state of
        // that request is shown.
        observeProgress()

        readRedirection()

        // With no launch type, or a null one from createIntentWithType, the plain layout is
        // inflated.
        intent.getSerializableExtra("launchTypeExtraKey")?.let { launchType ->
            handleLaunchType(launchType as LaunchType)
        } ?: run {
            inflateLayout()
        }
        clearOldDataIfNeeded()
    }

    /**
     * Only the launch type of the new intent is handled; redirectionParameter keeps the value read
     * in onCreate.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        intent.getSerializableExtra("launchTypeExtraKey")?.let { launchType ->
            handleLaunchType(launchType as LaunchType)
        }
    }

    private fun observeProgress() {
        viewModel.progress.observe(this, ProgressObserver())
    }

    private inner class ProgressObserver : Observer<Event<ProgressOperationState>> {
        override fun onChanged(progress: Event<ProgressOperationState>) {
            // Events with null content leave the loading state as it is; any state other than
            // STARTED hides the loader.
            progress.content?.let { progressState ->
                progressController().setLoading(progressState == ProgressOperationState.STARTED)
            }
        }
    }

    private inner class FastAuthResultObserver : ValueObserver<Int?>() {
        override fun onValueChanged(value: Int?) {
            // A null count is ignored, so the screen stays without a layout until a real value
            // arrives.
            if (value == null) return
            when (value) {
                0 -> {
                    inflateLayout()
                    bus.post(2, Event(null))
                }

                else -> {
                    // For example, a count of 3 starts fast authentication with 3 attempts and
                    // request code 0, and passes the stored redirection on. This activity then
                    // finishes.
                    FastAuthenticationActivity.startForResult(
                        this@EnterBankHostActivity,
                        value,
                        0,
                        redirectionParameter
                    )
                    finish()
                }
            }
        }
    }

    private inner class ZeroResultObserver : ValueObserver<Int?>() {
        override fun onValueChanged(value: Int?) {
            when (value) {
                0 -> {
                    bus.post(2, Event(null))
                }
            }
        }
    }

    /**
     * Handles reselection as a no-op, so tapping the current tab again does not navigate a second
     * time.
     */
    private class ReselectedListener : BottomNavigationView.OnNavigationItemReselectedListener {
        override fun onNavigationItemReselected(menuItem: MenuItem) {
            // Reselecting the current item does nothing
        }
    }

    companion object Launcher {
        fun createIntent(context: Context) = Intent(context, EnterBankHostActivity::class.java)

        /**
         * A null launchType still puts the key, and it reads back as null, which onCreate treats
         * as no launch type.
         */
        fun createIntentWithType(context: Context, launchType: LaunchType?) =
            createIntent(context).putExtra("launchTypeExtraKey", launchType as Serializable?)

        /**
         * Запускаем на основании переданного [launchType]
         */
        fun start(
            context: Context,
            parameter: NavigationParameter<*>? = null,
            launchType: LaunchType? = null
        ) {
            context.startActivity(
                createIntentWithType(context, launchType).apply {
                    // The redirection parameter may be null; readRedirection then posts a null
                    // event.
                    putExtra(
                        "redirectionInfoExtraKey",
                        parameter
                    )
                }
            )
        }

        /**
         * Запускаем принудительно с разлогином
         */
        fun startWithLogout(context: Context) {
            context.startActivity(
                createIntentWithType(context, ForceLogoutLaunchType).apply {
                    // NEW_TASK together with CLEAR_TASK drops every existing activity in the task,
                    // so this screen becomes the only one left after the forced logout.
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                }
            )
            // overridePendingTransition exists only on Activity, so other contexts open the screen
            // with the default animation.
            if (context is Activity) {
                context.overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
            }
        }

        /**
         * Запускаем, очищая стэк и переданным [launchType]
         */
        fun startClearingTask(context: Context, launchType: LaunchType?) {
            context.startActivity(
                createIntentWithType(context, launchType).apply {
                    // If an instance is already in the task, the activities above it are cleared
                    // and the intent is delivered to onNewIntent instead of creating a new
                    // instance.
                    addFlags(
                        Intent.FLAG_ACTIVITY_SINGLE_TOP or
                            Intent.FLAG_ACTIVITY_CLEAR_TOP
                    )
                }
            )
        }
    }
}
