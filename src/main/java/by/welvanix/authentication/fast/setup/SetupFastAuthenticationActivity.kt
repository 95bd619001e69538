/*
 * Base activity for setting up a fast-authentication secret, turning the view model's completion
 * event into an activity result. startForResult builds an intent for the concrete subclass chosen
 * by authentication type, with scope and type stored as extras. A subclass passes its collected
 * secret to submitAuthenticationSecret, which reads those extras back and hands everything to the
 * view model. SetupCompleteObserver then finishes with 0 on success or -1 on error. Back press
 * finishes with 1.
 */
package by.welvanix.authentication.fast.setup

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.fragment.app.Fragment
import app.auth.AppModeUtils
import app.auth.BaseActivity as BaseAuthActivity
import app.ErrorObserver
import app.auth.StatusBarHelper
import by.st.priormobile.R
import by.welvanix.authentication.fast.FastAuthenticationActivity
import org.koin.androidx.viewmodel.ext.android.viewModel

abstract class SetupFastAuthenticationActivity : BaseAuthActivity() {

    /**
     * Obtained through Koin's viewModel delegate.
     */
    protected val viewModel: SetupFastAuthenticationViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The theme is set here, after super.onCreate. Subclasses call setContentView only after
        // this method returns, so their layouts inflate with this theme.
        applyTheme()
        viewModel.setupCompleteLiveData.observe(this,
            SetupCompleteObserver()
        )
        applyStatusBarColor()
    }

    private fun applyTheme() {
        // Theme modes other than light and dark leave the current theme unchanged.
        when (AppModeUtils.getThemeMode(this.baseContext)) {
            AppModeUtils.THEME_LIGHT -> setTheme(R.style.LightEnterBankHostTheme)
            AppModeUtils.THEME_DARK -> setTheme(R.style.DarkEnterBankHostTheme)
        }

    }

    protected fun finishWithResult(resultCode: Int) {
        setResult(resultCode)
        finish()
    }

    fun applyStatusBarColor() {
        // The status bar colour is set only on API 23 (M) and above, and only for the light and
        // dark modes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            when (AppModeUtils.getThemeMode(this)) {
                AppModeUtils.THEME_LIGHT -> StatusBarHelper.setStatusBarColor(this, R.color.white)
                AppModeUtils.THEME_DARK -> StatusBarHelper.setStatusBarColor(this, R.color.primary_background_color_dark_style)
            }
        }
    }

    override fun onBackPressed() {
        // Result code 1 is the same code the graphic-key cancel button returns.
        finishWithResult(1)
    }

    protected fun submitAuthenticationSecret(pattern: String) {
        // Both extras default to -1 when absent. createIntent always sets them, so -1 means the
        // intent did not come from createIntent.
        val authenticationScope = intent.getIntExtra("authenticationScopeKey", -1)
        val authenticationType = intent.getIntExtra("authenticationTypeKey", -1)

        if (authenticationScope == -1 || authenticationType == -1) {
            throw IllegalStateException("One ore more parameters undefined")
        }

        viewModel.submitAuthentication(
            authenticationType,
            authenticationScope,
            pattern
        )
    }

    /**
     * The view model posts Event(null) on success and Event(error) on failure. A non-null error
     * finishes with -1, and null finishes with 0.
     */
    inner class SetupCompleteObserver : ErrorObserver<Throwable>() {
        override fun onError(error: Throwable?) {
            if (error != null) {
                finishWithResult(-1)
            } else {
                finishWithResult(0)
            }
        }
    }

    companion object {

        /**
         * TYPE_SMART_CODE maps to SetupSmartCodeAuthenticationActivity and TYPE_GRAPHIC_KEY to
         * SetupGraphicKeyAuthenticationActivity. Any other type throws
         * UnsupportedOperationException. The extras are the ones submitAuthenticationSecret reads
         * back.
         */
        private fun createIntent(
            context: Context,
            authenticationType: Int,
            authenticationScope: Int
        ): Intent {

            var targetClass: Class<*>? = null

            when (authenticationType) {
                FastAuthenticationActivity.TYPE_SMART_CODE -> {
                    targetClass = SetupSmartCodeAuthenticationActivity::class.java
                }
                FastAuthenticationActivity.TYPE_GRAPHIC_KEY -> {
                    targetClass = SetupGraphicKeyAuthenticationActivity::class.java
                }
                else -> throw UnsupportedOperationException()
            }

            return Intent(context, targetClass)
                .putExtra("authenticationScopeKey", authenticationScope)
                .putExtra("authenticationTypeKey", authenticationType)
        }

        @JvmStatic
        fun startForResult(
            fragment: Fragment,
            requestCode: Int,
            authenticationType: Int,
            authenticationScope: Int
        ) {
            // If the fragment has no context, nothing is started and no result will arrive for
            // requestCode.
            fragment.context?.let { context ->
                fragment.startActivityForResult(
                    createIntent(
                        context,
                        authenticationType,
                        authenticationScope
                    ), requestCode
                )
            }
        }
    }

}
