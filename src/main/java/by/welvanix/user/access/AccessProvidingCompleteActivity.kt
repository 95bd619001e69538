/*
 * Shows the final screen of registration or access restore and sends the user on to bank sign-in.
 * Launched through start, it reads the phone flag and mode from the intent in onCreate and picks
 * one of two layouts. The restore variant has a single enter button; the registration variant adds
 * a button that opens the map screen. Both set captions through ModeMessageConverter and play a
 * completion animation. The primary button clears stored credentials off the main thread before
 * starting EnterBankHostActivity, and each resume opens a fresh AccessCompleteSession for
 * reporting taps.
 */
package by.welvanix.user.access

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import by.welvanix.authentication.AccessProvidingLaunchType
import by.welvanix.authentication.EnterBankHostActivity
import by.welvanix.maps.GeoMainHostActivity
import by.st.priormobile.R
import com.airbnb.lottie.LottieAnimationView
import app.auth.AccessCompleteSession
import app.auth.CountlyAnalytics
import app.auth.BaseActivity
import app.auth.NullSafety
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import org.koin.android.ext.android.getKoin
import app.auth.UserCredentialsProvider
import app.auth.ValueConverter
import app.auth.ViewIds

/**
 * Завершение процедуры регистрации или восстановления доступа для неавторизованного пользователя
 */
class AccessProvidingCompleteActivity : BaseActivity() {

    companion object {

        /**
         * Старт экрана завершения процесса регистрации
         * @param activity - Activity запускающая активити (для получения контекста)
         */
        fun start(activity: Activity, multichannelServicesAvailable: Boolean, clientId: String, accessProvidingMode: AccessProvidingMode) {
            // Extra keys must match those read in readIntentAndSetup and subscribeAndEnter.
            val intent = Intent(activity, AccessProvidingCompleteActivity::class.java)
            intent.putExtra("isHasBelorussianNumberExtraKey", multichannelServicesAvailable)
            intent.putExtra("clientIdExtraKey", clientId)
            intent.putExtra("accessProviding", accessProvidingMode)
            // The result goes to the calling activity's onActivityResult under request code 7237.
            activity.startActivityForResult(intent, 7237)
        }
    }

    /**
     * Nullable only until readIntentAndSetup fills it; the intent default is false.
     */
    private var hasBelarusianNumber: Boolean? = null
    private var subscription: Disposable? = null
    private var accessMode: AccessProvidingMode? = null

    private var lifecycleSession: AccessCompleteSession? = null

    /**
     * NONE skips locking, so the value must first be read from one thread, here the main thread on
     * a button tap.
     */
    private val userCredentialsProvider: UserCredentialsProvider by lazy(LazyThreadSafetyMode.NONE) {
        getKoin().get<UserCredentialsProvider>(UserCredentialsProvider::class, null, null)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        CountlyAnalytics.onCreate(this)

        setContentView(R.layout.activity_access_providing_complete)

        // Runs after setContentView because it looks up views in that layout.
        readIntentAndSetup()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops a pending credential clear so its callback cannot start the next screen after
        // destruction.
        subscription?.dispose()
    }

    override fun onResume() {
        super.onResume()
        accessMode?.let {
            // A new session object is created on every resume, and the click handlers report to
            // whichever one is current.
            lifecycleSession = AccessCompleteSession(it)

            lifecycleSession?.onResumed()
        }

    }

    private fun readIntentAndSetup() {
        hasBelarusianNumber = intent.getBooleanExtra("isHasBelorussianNumberExtraKey", false)
        // The cast is to a non-null type, so a missing extra throws here rather than leaving
        // accessMode null.
        accessMode = intent.getSerializableExtra("accessProviding") as AccessProvidingMode

        // The block passed to letBoth returns a function, which runs only through the trailing
        // invoke when letBoth hands it back.
        NullSafety.letBoth(hasBelarusianNumber, accessMode) {
            hasNumber, accessProvidingMode ->
            {
                // The phone flag alone chooses the restore or registration layout; the mode only
                // affects the captions.
                if (hasNumber) {
                    showRestoreActions(accessProvidingMode)
                } else {
                    showRegistrationActions(accessProvidingMode)
                }
            }
        }?.invoke()
    }

    private fun showRegistrationActions(accessMode: AccessProvidingMode) {

        findViewById<Button>(ViewIds.primaryActionButton).apply {
            text = getString(R.string.access_providing_complete_button_end)
        }

        findViewById<Button>(ViewIds.primaryActionButton).apply {
            setOnClickListener {
                // false starts sign-in with a default launch type that carries no client id.
                subscribeAndEnter(false)
            }
        }

        findViewById<Button>(ViewIds.secondaryActionButton).apply {
            setOnClickListener {
                // Opens the map screen without finishing this one.
                startActivity(Intent(this@AccessProvidingCompleteActivity, GeoMainHostActivity::class.java))
                lifecycleSession?.onSecondaryAction()
            }
        }

        // The flag passed here matches the branch taken in readIntentAndSetup.
        showCaptions(hasBelarusianNumber = false, accessMode)

        findViewById<LottieAnimationView>(ViewIds.lottieAnimationView).apply {
            // Lottie loads this path from the app's assets; the restore variant uses the
            // with-phone file.
            setAnimation("animations/registration/registration_without_phone_complete_animation.json")
        }.apply {
            playAnimation()
        }

    }

    private fun showRestoreActions(accessMode: AccessProvidingMode) {
        findViewById<Button>(ViewIds.primaryActionButton).apply {
            text = getString(R.string.access_providing_complete_button_enter)
        }

        findViewById<Button>(ViewIds.primaryActionButton).apply {
            setOnClickListener {
                lifecycleSession?.onPrimaryAction()

                subscribeAndEnter(true)
            }
        }

        findViewById<Button>(ViewIds.secondaryActionButton).apply {
            // Restore offers only the enter button.
            visibility = View.GONE
        }

        showCaptions(hasBelarusianNumber = true, accessMode)

        findViewById<LottieAnimationView>(ViewIds.lottieAnimationView).apply {
            setAnimation("animations/registration/registration_with_phone_complete_animation.json")
        }.apply {
            playAnimation()
        }
    }

    /**
     * Each tap disposes and replaces the stored subscription; the current one is disposed in onDestroy.
     */
    private fun subscribeAndEnter(hasBelarusianNumber: Boolean) {
        subscription?.dispose()
        subscription = userCredentialsProvider.clearCredentials()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // Reads the method parameter, not the field of the same name.
                if (hasBelarusianNumber) {
                    // Passes the client id extra, or an empty string when it is missing.
                    EnterBankHostActivity
                        .start(
                            this@AccessProvidingCompleteActivity,
                            launchType = AccessProvidingLaunchType(intent.getStringExtra("clientIdExtraKey") ?: "")
                        )
                } else {
                    EnterBankHostActivity
                        .start(
                            this@AccessProvidingCompleteActivity,
                            launchType = AccessProvidingLaunchType()
                        )
                }
            }
    }

    private fun showCaptions(hasBelarusianNumber: Boolean, mode: AccessProvidingMode) {
        // A null lookup leaves the layout's captions unchanged. For example, (false,
        // RESTORE_ACCESS) yields the restore congratulations without a phone plus the
        // without-phone description.
        ModeMessageConverter().convert(Pair(hasBelarusianNumber, mode))?.let {
                (messageId, descriptionId) ->
            findViewById<TextView>(ViewIds.screenCaption).setText(messageId)

            findViewById<TextView>(ViewIds.screenMessage).setText(descriptionId)
        }

    }

    override fun onStart() {
        super.onStart()
        // Paired with onStop, so analytics records the span during which the screen is visible.
        CountlyAnalytics.onStart(this)
    }

    override fun onStop() {
        super.onStop()
        CountlyAnalytics.onStop()
    }

    inner class ModeMessageConverter : ValueConverter<Pair<Boolean, AccessProvidingMode>, Pair<Int, Int>> {

        /**
         * Covers all four combinations of the phone flag and the two modes. Pair keys compare by
         * value, so a freshly built Pair finds its entry.
         */
        private val messageIds = hashMapOf(
            Pair(Pair(true, AccessProvidingMode.REGISTRATION), Pair(
                R.string.access_registration_complete_message_congrats_with_phone,
                R.string.access_providing_complete_message_with_phone)),
            Pair(Pair(false, AccessProvidingMode.REGISTRATION), Pair(
                R.string.access_registration_complete_message_congrats_without_phone,
                R.string.access_providing_complete_message_without_phone)),
            Pair(Pair(true, AccessProvidingMode.RESTORE_ACCESS), Pair(
                R.string.access_restore_complete_message_congrats_with_phone,
                R.string.access_providing_complete_message_with_phone)),
            Pair(Pair(false, AccessProvidingMode.RESTORE_ACCESS), Pair(
                R.string.access_restore_complete_message_congrats_without_phone,
                R.string.access_providing_complete_message_without_phone))
        )

        override fun convert(value: Pair<Boolean, AccessProvidingMode>): Pair<Int, Int>? {
            // Returns null for a key that is not in the map.
            return messageIds[value]
        }
    }
}
