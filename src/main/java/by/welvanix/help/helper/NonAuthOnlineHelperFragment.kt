/*
 * Shows the online-help screen for users who are not signed in, listing two options: call the bank
 * or write to a messenger. Choosing "call" opens a reusable bottom-sheet list of contact-center
 * numbers, and picking a number dials it via ACTION_CALL if the app has the call permission.
 * Choosing "messenger" shows BottomSheetMessengerDialog. Each choice logs a Countly event through
 * the shared eventBuilder. onCreateView inflates the layout, and onActivityCreated then sets up
 * the toolbar, the list and the contact dialog before creating eventBuilder, which must exist
 * before any tap can be tracked.
 */
package by.welvanix.help.helper

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import by.welvanix.authentication.BaseEnterBankFragment
import by.st.mbank_utils.exceptions.MBNetworkException
import by.st.priormobile.PriorMobileApp
import by.st.priormobile.R
import by.st.priormobile.activities.PersonalManagerActivity
import by.st.priormobile.activities.PersonalManagerErrorActivity
import by.st.priormobile.beans.helper.manager.PersonalManagerInfoBean
import by.st.priormobile.enumes.helper.OnlineHelperAction
import by.st.priormobile.fragments.helper.dialog.bottom.BottomSheetMessengerDialog
import by.st.priormobile.items.helper.ContactCenterNumber
import by.st.priormobile.items.helper.OnlineHelperItem
import app.auth.ActionListDialog
import app.auth.CountlyAnalytics
import common.BaseBottomSheetDialog
import app.auth.ContactCenterItem
import app.auth.CurrencyCashAdapter
import app.auth.EventBuilder
import app.auth.ItemClickListener
import app.auth.ListItem
import app.auth.PermissionUtils
import app.auth.PersonalManagerLoader
import app.auth.ResultCallback
import androidx.appcompat.widget.Toolbar
import java.util.ArrayList

internal class NonAuthOnlineHelperFragment : BaseEnterBankFragment() {

    private val recyclerView: RecyclerView get() = requireView().findViewById<RecyclerView>(R.id.recyclerView)!!
    private val toolbar: Toolbar get() = requireView().findViewById<Toolbar>(R.id.toolbar)!!
    private lateinit var adapter: CurrencyCashAdapter
    /**
     * Holds the most recently shown bottom sheet; it is assigned only in showBottomSheet.
     */
    private lateinit var bottomSheetDialog: BaseBottomSheetDialog
    /**
     * Assigned in onActivityCreated after setupViews, so trackEvent throws if it is called before
     * that point.
     */
    private lateinit var eventBuilder: EventBuilder.Builder
    private lateinit var bankContactCenterDialog: BaseBottomSheetDialog
    /**
     * Builds one ContactCenterItem for each ContactCenterNumber value, each with its own
     * PhoneCallListener that points back to this fragment.
     */
    private fun setupContactDialog() {
        val items: MutableList<ListItem> = ArrayList()
        for (contactCenterNumber in ContactCenterNumber.values()) {
            items.add(
                ContactCenterItem(
                    contactCenterNumber,
                    PhoneCallListener(this@NonAuthOnlineHelperFragment)
                )
            )
        }
        // The dialog is built once and shown again on every BANK_CALL selection.
        bankContactCenterDialog = ActionListDialog.ActionListDialogBuilder().setItems(items).build()
    }

    private fun buildOnlineHelperItems(): List<ListItem> {
        val list: MutableList<ListItem> = ArrayList()
        // Only BANK_CALL and WRITE_TO_THE_MESSENGER are listed, although handleItemAction also
        // handles PERSONAL_HELPER.
        list.add(OnlineHelperItem(OnlineHelperAction.BANK_CALL))
        list.add(OnlineHelperItem(OnlineHelperAction.WRITE_TO_THE_MESSENGER))
        return list
    }

    private fun setupRecycler() {
        // The click lambda casts every tapped item to OnlineHelperItem before handling it.
        adapter = CurrencyCashAdapter(hostActivity,
            buildOnlineHelperItems(),
            ItemClickListener { item -> handleItemAction(item as OnlineHelperItem) })
        val layoutManager = LinearLayoutManager(hostActivity)
        layoutManager.orientation = RecyclerView.VERTICAL
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter
    }

    private fun setupToolbar() {
        hostActivity.setSupportActionBar(toolbar)
        hostActivity.supportActionBar?.setTitle(R.string.helper_title)
    }

    private fun setupViews() {
        setupToolbar()
        setupRecycler()
        setupContactDialog()
    }

    /**
     * Loads manager info for the active session's client id; the !! throws if no session is
     * active.
     */
    private fun requestPersonalManager() {
        PersonalManagerLoader().load(
            hostActivity,
            PriorMobileApp.getInstance().activeSession!!.getClientId(),
            object : ResultCallback<PersonalManagerInfoBean> {
                // The received bean, which may be null, is passed under the "manager info" extra
                // to PersonalManagerActivity.
                override fun onSuccess(personalManagerInfoBean: PersonalManagerInfoBean?) {
                    val intent = Intent(hostActivity, PersonalManagerActivity::class.java)
                    intent.putExtra("manager info", personalManagerInfoBean)
                    startActivity(intent)
                }

                // A network failure opens the error screen for a result, using request code 1.
                override fun onError(e: MBNetworkException) {
                    startActivityForResult(
                        Intent(
                            hostActivity,
                            PersonalManagerErrorActivity::class.java
                        ), 1
                    )
                }
            })
    }

    private fun handleItemAction(item: OnlineHelperItem) {
        // An item with a null action is ignored.
        val action = item.action ?: return
        when (action) {
            OnlineHelperAction.WRITE_TO_THE_MESSENGER -> {
                showBottomSheet(BottomSheetMessengerDialog.newInstance(false))
                // The event is logged as soon as the sheet is shown, before any messenger is
                // actually picked.
                trackEvent("na_PA_successSelectMessenger")
            }
            OnlineHelperAction.BANK_CALL -> {
                bankContactCenterDialog.show(
                    hostActivity.supportFragmentManager,
                    "contactCenterDialogTag"
                )
                // PhoneCallListener logs this same event name again once a dial intent starts.
                trackEvent("na_PA_successSelectCallCenter")
            }
            OnlineHelperAction.PERSONAL_HELPER -> requestPersonalManager()
            else -> {}
        }
    }

    /**
     * Each event is built from the shared builder using the given name.
     */
    private fun trackEvent(s: String) {
        CountlyAnalytics.logEvent(eventBuilder.build(s))
    }

    private fun showBottomSheet(dialog: BaseBottomSheetDialog) {
        bottomSheetDialog = dialog
        bottomSheetDialog.show(hostActivity.supportFragmentManager, "onlineHelperBottomSheetDialog")
    }

    /**
     * setupViews runs first because the contact dialog and the list depend on the inflated view.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setupViews()
        eventBuilder = EventBuilder.Builder()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_non_auth_online_helper, container, false)
    }

    /**
     * A nested, non-inner class that holds an explicit reference to the fragment for starting
     * activities, tracking events and checking permissions.
     */
    private class PhoneCallListener(private val fragmentReference: NonAuthOnlineHelperFragment) :
        ContactCenterItem.Listener {
        override fun onNumberSelected(formattedPhoneNUmber: String) {
            if (PermissionUtils.hasCallPermission(fragmentReference.activity)) {
                val intent = Intent(Intent.ACTION_CALL)
                // ACTION_CALL expects a tel: URI, so the string is parsed as is and must already
                // include that scheme.
                intent.data = Uri.parse(formattedPhoneNUmber)
                try {
                    fragmentReference.startActivity(intent)
                    // The event is logged only if startActivity did not throw.
                    fragmentReference.trackEvent("na_PA_successSelectCallCenter")
                } catch (t: ActivityNotFoundException) {
                    Toast.makeText(
                        fragmentReference.activity,
                        R.string.about_bank_call_error,
                        Toast.LENGTH_SHORT
                    ).show()
                }
            } else {
                // Without the call permission, ask for it instead of dialing
                PermissionUtils.requestCallPermission(fragmentReference.activity)
            }
        }

    }
}
