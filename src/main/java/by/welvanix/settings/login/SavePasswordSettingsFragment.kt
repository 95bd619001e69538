/*
 * Offers to save the user's current password before fast login is configured. The save button
 * reads the current password on an IO thread and stores it. On success it shows a confirmation and
 * replaces itself in the host container with FastLoginSettingsFragment, forwarding its redirection
 * parameter, while a failure only shows a generic error toast. The close button restarts the main
 * authorized zone with that parameter and finishes the host.
 */
package by.welvanix.settings.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.Toast
import androidx.fragment.app.Fragment
import by.welvanix.settings.FastSettingsHostActivity
import by.welvanix.ui.navigation.NavigationParameter
import by.welvanix.utils.security.credentials.UserCredentialsProvider
import by.st.priormobile.R
import by.st.priormobile.activities.MainAuthZoneActivity
import app.auth.FragmentNavigator
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import org.koin.android.ext.android.getKoin

class SavePasswordSettingsFragment : Fragment() {

    // resolved from the dependency container's root scope
    private val userCredentialsProvider: UserCredentialsProvider by lazy(LazyThreadSafetyMode.NONE) {
        getKoin().get(UserCredentialsProvider::class, null, null)
    }

    /**
     * Collects the save subscriptions. It is disposed in onDestroy rather than onDestroyView, so a
     * save finishing after the view is gone, but before the fragment is destroyed, still runs its
     * callbacks.
     */
    private val compositeDisposable by lazy { CompositeDisposable() }

    private fun openFastLoginSettings() {
        // Does nothing if the fragment is no longer attached to an activity.
        activity?.let {
            FragmentNavigator.replaceFragment(
                it.supportFragmentManager,
                R.id.hostContainer,
                FastLoginSettingsFragment.newInstance(
                    arguments!!.getSerializable(
                        "redirectionInfoExtraKey"
                    ) as NavigationParameter<*>?
                ),
                FastLoginSettingsFragment.getTag()
            )
        }
    }

    private fun savePassword() {
        // Each click starts a separate read-then-save chain, and every one is added to
        // compositeDisposable.
        val disposable = userCredentialsProvider
            .getCurrentPassword()
            .flatMapCompletable {
                userCredentialsProvider.savePassword(it)
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                Toast.makeText(activity, R.string.settings_fast_login_password_save_notify_done, Toast.LENGTH_LONG).show()
                openFastLoginSettings()
            }, {
                Toast.makeText(activity, R.string.error_message_common, Toast.LENGTH_LONG).show()
            })

        compositeDisposable.add(disposable)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        (activity as FastSettingsHostActivity).setBackNavigationBlocked(true)
        activity?.let { activityReference ->
            val savePasswordButton: Button = activityReference.findViewById(R.id.savePasswordButton)
            val closeButton: Button = activityReference.findViewById(R.id.closeButton)
            savePasswordButton.setOnClickListener { savePassword() }
            closeButton.setOnClickListener {
                MainAuthZoneActivity.startFromShortcut(
                    context!!,
                    arguments!!.getSerializable(
                        "redirectionInfoExtraKey"
                    ) as NavigationParameter<*>?
                )
                activityReference.finish()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_save_password, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        compositeDisposable.dispose()
    }

    companion object {

        /**
         * Uses the same argument key as FastLoginSettingsFragment, so the parameter is passed on
         * unchanged.
         */
        fun newInstance(parameter: NavigationParameter<*>?): SavePasswordSettingsFragment {
            return SavePasswordSettingsFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("redirectionInfoExtraKey", parameter)
                }
            }
        }

        /**
         * The class name serves as the tag for fragment transactions.
         */
        fun getTag(): String = SavePasswordSettingsFragment::class.java.name
    }
}
