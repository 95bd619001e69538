/*
 * Shows the fast-login settings screen, with info text that depends on whether a password is
 * already saved and whether the device reports fingerprint hardware. Once the activity is created,
 * back navigation is blocked and the saved password is queried on an IO thread.
 * SavedPasswordObserver handles the result on the main thread and only then calls setupViews, so
 * the text and button listeners appear after that query ends.
 */
package by.welvanix.settings.login

import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import by.welvanix.settings.FastSettingsHostActivity
import by.welvanix.ui.navigation.NavigationParameter
import by.welvanix.utils.security.credentials.UserCredentialsProvider
import by.st.priormobile.R
import by.st.priormobile.activities.MainAuthZoneActivity
import by.st.priormobile.fragments.settings.ChangeLoginTypeFragment
import app.auth.FragmentNavigator
import io.reactivex.MaybeObserver
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import org.koin.android.ext.android.getKoin

class FastLoginSettingsFragment : Fragment() {

    /**
     * Stays false unless the saved-password query emits a non-empty value. It drives both the info
     * text and whether openChangeLoginType saves first.
     */
    private var passwordSaved: Boolean = false

    /**
     * Set in the observer's onSubscribe and disposed in onDestroyView, so a query still running
     * after the view is gone cannot reach setupViews and its requireView calls.
     */
    private var savedPasswordDisposable: Disposable? = null

    // resolved from the dependency container's root scope
    private val userCredentialsProvider: UserCredentialsProvider by lazy(LazyThreadSafetyMode.NONE) {
        getKoin().get(UserCredentialsProvider::class, null, null)
    }

    private fun observeSavedPassword() {
        userCredentialsProvider.getSavedPassword()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(SavedPasswordObserver())
    }

    private fun setupViews() {
        // The chosen text is used as a format pattern, and the fingerprint sentence is passed as
        // its argument below.
        var passwordText = getString(R.string.settings_fast_login_password_info_text_non_saved_password)
        if (passwordSaved) {
            passwordText = getString(R.string.settings_fast_login_password_info_text_saved_password)
        }

        var fingerprintText = ""
        if (isFingerprintAvailable()) {
            fingerprintText =
                getString(R.string.settings_fast_login_password_info_text_fingerprint_available)
        }

        requireView().findViewById<TextView>(R.id.infoTextView).text =
            passwordText.format(fingerprintText)
        requireView().findViewById<Button>(R.id.additionalCodeButton).setOnClickListener {
            openChangeLoginType()
        }
        requireView().findViewById<Button>(R.id.closeButton).setOnClickListener {
            // Reads the key written by newInstance, and the parameter may be null.
            MainAuthZoneActivity.startFromShortcut(
                context!!, arguments!!.getSerializable("redirectionInfoExtraKey") as NavigationParameter<*>?
            )
            activity?.finish()
        }
    }

    private fun isFingerprintAvailable(): Boolean {
        // Below API 23 (M) the check is skipped and fingerprint is reported as unavailable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val packageManager = activity!!.packageManager
            return packageManager.hasSystemFeature(PackageManager.FEATURE_FINGERPRINT)
        }
        return false
    }

    private fun loadStoredPassword() {
        // Reads the current password and stores it as the saved one. Results and errors are both
        // dropped, and the navigation that follows does not wait for this.
        userCredentialsProvider.getCurrentPassword().flatMapCompletable {
            userCredentialsProvider.savePassword(it)
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({}, {})
    }

    private fun openChangeLoginType() {
        // Saves only when the query found no saved password.
        if (!passwordSaved) {
            loadStoredPassword()
        }

        FragmentNavigator.replaceFragment(
            fragmentManager,
            R.id.hostContainer,
            ChangeLoginTypeFragment.newSettingsInstance(),
            ChangeLoginTypeFragment.TAG
        )
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        (activity as FastSettingsHostActivity).setBackNavigationBlocked(true)
        observeSavedPassword()
    }

    override fun onDestroyView() {
        savedPasswordDisposable?.dispose()
        savedPasswordDisposable = null
        super.onDestroyView()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_fast_login_settings, container, false)
    }

    companion object {

        fun newInstance(parameter: NavigationParameter<*>?): FastLoginSettingsFragment {
            return FastLoginSettingsFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("redirectionInfoExtraKey", parameter)
                }
            }
        }

        fun getTag(): String = FastLoginSettingsFragment::class.java.name
    }

    /**
     * Every terminal path calls setupViews, so the screen is built on a value, no value or an
     * error. Only onSuccess changes passwordSaved: "abc" gives true, while an empty string keeps
     * it false.
     */
    inner class SavedPasswordObserver : MaybeObserver<String> {
        override fun onSuccess(t: String) {
            passwordSaved = t.isNotEmpty()
            setupViews()
        }

        override fun onComplete() {
            setupViews()
        }

        override fun onError(e: Throwable) {
            setupViews()
        }

        override fun onSubscribe(d: Disposable) {
            savedPasswordDisposable = d
        }
    }
}
