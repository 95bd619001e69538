/*
 * Asks the user to grant contact-reading permission inside FastSettingsHostActivity, then sends
 * them on to MainAuthZoneActivity. The fragment carries an optional NavigationParameter in its
 * arguments, which newInstance stores. Either exit, the close button or a granted permission,
 * passes that parameter to MainAuthZoneActivity.startFromShortcut and finishes the host. Back
 * navigation on the host is blocked once the fragment's activity is created.
 */
package by.welvanix.settings.permissions.contact

import android.Manifest
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import butterknife.ButterKnife
import butterknife.OnClick
import by.welvanix.settings.FastSettingsHostActivity
import by.welvanix.ui.navigation.NavigationParameter
import by.st.priormobile.R
import by.st.priormobile.activities.MainAuthZoneActivity
import app.auth.PermissionGrantHandler
import com.nabinbhandari.android.permissions.Permissions

class AccessContactsPermissionSettingsFragment : Fragment() {

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        (activity as FastSettingsHostActivity).setBackNavigationBlocked(true)
        // Binding runs after onCreateView has returned the layout, so the @OnClick handlers below
        // attach to its buttons.
        ButterKnife.bind(this, view!!)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.fragment_access_contact_permission_settings,
            container,
            false
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


    @OnClick(R.id.closeFastSettings)
    fun onCloseClick() {
        val context = context!!
        // The arguments must have been set through newInstance or the !! throws, while the stored
        // parameter itself may be null.
        val navigationInfo =
            arguments!!.getSerializable(REDIRECTION_INFO_EXTRA_KEY) as NavigationParameter<*>?

        MainAuthZoneActivity.startFromShortcut(context, navigationInfo)
        // The host is finished only after the main activity has been started, so the user lands
        // there instead of on the permission screen.
        activity?.finish()
    }


    @OnClick(R.id.grantAccessToContactsPermission)
    fun onGrantPermissionClick() {
        Permissions.check(
            context,
            arrayOf(Manifest.permission.READ_CONTACTS),
            null,
            null,
            object : PermissionGrantHandler() {
                override fun onGranted() {
                    // A grant reuses the close flow, so both exits redirect identically; a denial
                    // has no override here and leaves the screen open.
                    onCloseClick()
                }

            }
        )
    }

    companion object {

        const val REDIRECTION_INFO_EXTRA_KEY = "redirectionInfoExtraKey"

        private val TAG: String = AccessContactsPermissionSettingsFragment::class.java.name!!

        fun getTag(): String = TAG


        /**
         * A null serviceParameter is stored as is and reaches startFromShortcut as null.
         */
        fun newInstance(serviceParameter: NavigationParameter<*>?) = AccessContactsPermissionSettingsFragment().apply {
            arguments = Bundle().apply {
                putSerializable(REDIRECTION_INFO_EXTRA_KEY, serviceParameter)
            }
        }

    }
}
