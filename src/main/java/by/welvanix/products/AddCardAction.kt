/*
 * Offers the ways to add a card from a bottom sheet. execute puts the analytics source, visibility
 * settings and optional title into the arguments of AddProductActionsDialogFragment and shows it.
 * The fragment then asks CrmNetworkRequests for the client's CRM menu, with a CardActionsBuilder
 * as the callback. The builder keeps the menu ids that are present and picks the card actions
 * allowed by both VisibilitySettingsAction and the menu. It then either opens a single card forms
 * list at once or fills the recycler; debit and credit actions get a ClientMenuCallback and the
 * funding action gets a DismissCallback.
 */
package by.welvanix.products

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import by.welvanix.analytics.AnalyticsUISources
import by.welvanix.products.card.NewCardEmitCardItem
import by.welvanix.products.card.funding.AddFundingCardActionItem
import by.welvanix.products.credit.NewCreditRequestCardItem
import by.welvanix.ui.list.ActionItem
import by.st.mbank_utils.exceptions.MBNetworkException
import by.st.priormobile.PriorMobileApp
import by.st.priormobile.R
import by.st.priormobile.beans.crm.forms.items.CrmMenuBean
import by.st.priormobile.fragments.crm.forms.CrmFormsListFragment
import by.st.priormobile.utils.action.Action

import app.auth.AnalyticsUISourceEvent
import app.auth.BaseActivity2
import app.auth.BasePriorActivity
import app.auth.BaseBottomSheetDialogFragment
import app.auth.BottomSheetDialog
import app.auth.CardListCallback
import app.auth.ClientRegNumResolver
import app.auth.CrmNetworkRequests
import app.auth.CurrencyCashAdapter
import app.auth.FragmentNavigator
import app.auth.ActionCallback

class AddCardAction @JvmOverloads constructor(
    private val activityReference: BaseActivity2,
    private val visibilitySettingsAction: VisibilitySettingsAction,
    private val analyticsUISource: AnalyticsUISources = AnalyticsUISources.UNDEFINED_SCREEN,
    private val titleResource: Int = -1
) : Action {

    /**
     * The values go into the fragment's argument Bundle rather than its constructor, so the
     * fragment can read them in onCreateView, also after the system recreates it; this is why the
     * settings must be Serializable.
     */
    override fun execute() {
        val arguments = Bundle()
        arguments.putSerializable(ANALYTICS_UI_SOURCE_BUNDLE_KEY, analyticsUISource)
        arguments.putSerializable(VISIBILITY_SETTINGS_BUNDLE_KEY, visibilitySettingsAction)
        arguments.putInt(TITLE_RESOURCE_BUNDLE_KEY, titleResource)
        val bottomSheetDialogFragment = AddProductActionsDialogFragment()
        bottomSheetDialogFragment.setArguments(arguments)
        val fragmentManager = activityReference.getSupportFragmentManager()
        bottomSheetDialogFragment.show(fragmentManager, ADD_PRODUCT_ACTION_DIALOG_FRAGMENT)
    }

    /**
     * Builds its action list only after the client menu arrives; until then the recycler has no
     * adapter.
     */
    class AddProductActionsDialogFragment : BottomSheetDialog() {

        @SuppressLint("InflateParams")
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
            val view = inflater.inflate(R.layout.view_actions_bottom_recycler, null)
            bindTitle(view);

            val addCardActionsRecycler = view.findViewById<RecyclerView>(R.id.actionsRecycler)
            addCardActionsRecycler.layoutManager = LinearLayoutManager(getActivity())

            // No active session makes clientRegNum null; it is passed to ClientRegNumResolver as
            // it is.
            val clientRegNum = PriorMobileApp.getInstance().activeSession?.clientRegNum
            val arguments = getArguments()
            val analyticsUISource = arguments?.getSerializable(ANALYTICS_UI_SOURCE_BUNDLE_KEY) as AnalyticsUISources?
            val visibilitySettings = arguments?.getSerializable(VISIBILITY_SETTINGS_BUNDLE_KEY) as VisibilitySettingsAction

            // The lambda gets the activity and registration number from the resolver. The builder
            // receives this fragment so its callbacks can dismiss the sheet, and a missing
            // analytics source falls back to UNDEFINED_SCREEN.
            ClientRegNumResolver.withClientRegNum(getActivity() as BasePriorActivity, clientRegNum) { priorActivity, regNum ->
                CrmNetworkRequests.loadClientMenu(priorActivity, regNum,
                    CardActionsBuilder(priorActivity, this, addCardActionsRecycler,
                        analyticsUISource ?: AnalyticsUISources.UNDEFINED_SCREEN,
                        visibilitySettings))
            }

            return view
        }

        /**
         * Shows the title only when a real string resource was passed; with no arguments the value
         * falls back to -1 and the TextView is left as inflated.
         */
        private fun bindTitle(view: View) {
            val arguments = getArguments()
            val titleResource = arguments?.getInt(TITLE_RESOURCE_BUNDLE_KEY) ?: -1
            if (titleResource != -1) {
                val titleTextView = view.findViewById<TextView>(R.id.titleTextView)
                titleTextView.visibility = View.VISIBLE
                titleTextView.text = getString(titleResource)
            }
        }
    }

    /**
     * Serves the debit and credit card actions. onStart closes the sheet and turns on the loading
     * indicator, and both onError and onSuccess turn it off again.
     */
    class ClientMenuCallback(private val dialog: BaseBottomSheetDialogFragment,
                             private val menuId: Int,
                             private val activityReference: BaseActivity2
    ) : ActionCallback<MutableList<CrmMenuBean>> {

        override fun onError(e: Throwable?) {
            activityReference.getLoadingIndicator().setLoading(false)
        }

        override fun onStart() {
            dialog.dismiss()
            activityReference.getLoadingIndicator().setLoading(true)
        }

        /**
         * The first entry whose id equals menuId is copied, id and name only, into a fresh bean
         * for the forms list. A null list or no match just ends loading without navigating.
         */
        override fun onSuccess(result: MutableList<CrmMenuBean>?) {
            result?.let {
                for (menuBean in result) {
                    if (menuBean.id == this.menuId) {
                        val bean = CrmMenuBean()
                        bean.id = menuBean.id
                        bean.name = menuBean.name
                        FragmentNavigator.replace(activityReference.getSupportFragmentManager(), R.id.amaz_content_frame,
                                CrmFormsListFragment.newInstance(R.id.amaz_content_frame, bean), CrmFormsListFragment.TAG)
                        break
                    }
                }
            }
            activityReference.getLoadingIndicator().setLoading(false)
        }
    }

    /**
     * Used by the funding-card action: the sheet closes only on success, and an error leaves it
     * open.
     */
    class DismissCallback(val dialog: BaseBottomSheetDialogFragment) : ActionCallback<Void> {

        override fun onError(e: Throwable?) {}

        override fun onSuccess(result: Void?) {
            dialog.dismiss()
        }

        override fun onStart() {}
    }

    /**
     * Callback of loadClientMenu that turns the menu into action items; menuIds and items are
     * fields of the builder and are only ever appended to.
     */
    class CardActionsBuilder(private val activityReference : BasePriorActivity,
                             private val bottomSheetDialog : BaseBottomSheetDialogFragment,
                             private val recyclerView : RecyclerView,
                             private val analyticsUISource : AnalyticsUISources,
                             private val visibilitySettingsAction: VisibilitySettingsAction
    ) : CardListCallback<CrmMenuBean> {

        private val menuIds : MutableList<Int> = ArrayList()
        private val items : ArrayList<ActionItem> = ArrayList()

        /**
         * A null result leaves menuIds empty, so only the funding-card action can still qualify.
         */
        override fun onResult(result: MutableList<CrmMenuBean>?) {
            result?.let {
                for (menuBean in result) {
                    menuIds.add(menuBean.id)
                }
            }
            addItems(visibilitySettingsAction)
        }

        override fun onError(throwable: MBNetworkException?) {}

        // 5001053 and 5001773 are the CRM menu ids of the debit card and credit card forms
        private fun addItems(visibilitySettingsAction: VisibilitySettingsAction) {
            // A card action needs both its visibility flag and its menu id in the client's menu;
            // the funding card depends on its flag alone.
            if (visibilitySettingsAction.isNewDebitCard && menuIds.contains(5001053)) {
                items.add(NewCardEmitCardItem(activityReference,
                    ClientMenuCallback(bottomSheetDialog, 5001053, activityReference)))
            }
            if (visibilitySettingsAction.isNewCreditCard && menuIds.contains(5001773)) {
               items.add(NewCreditRequestCardItem(activityReference,
                   ClientMenuCallback(bottomSheetDialog, 5001773, activityReference)))
            }
            if (visibilitySettingsAction.isNewFundingCard) {
                items.add(AddFundingCardActionItem(activityReference, DismissCallback(bottomSheetDialog)))
            }
            // If exactly one CRM action qualifies, its forms list opens directly. A single
            // funding-card action is shown in the list.
            if (items.size == 1 && items[0] !is AddFundingCardActionItem) {
                // A single action: open the card forms list directly instead of showing the list
                val bean = CrmMenuBean()
                // The single item can only be the credit or the debit action, so its type decides
                // the id. The name comes from a string resource, not from the server menu as in
                // ClientMenuCallback.
                bean.id = if (items[0] is NewCreditRequestCardItem) 5001773 else 5001053
                bean.name = activityReference.getString(R.string.payments_cards)
                // Uses the manager the sheet is attached to, which is the activity's
                // supportFragmentManager that execute passed to show.
                FragmentNavigator.replace(bottomSheetDialog.getFragmentManager(), R.id.amaz_content_frame,
                    CrmFormsListFragment.newInstance(R.id.amaz_content_frame, bean), CrmFormsListFragment.TAG)
                // getDialog can be null, and then no dismiss is attempted.
                val dialog = bottomSheetDialog.getDialog()
                // The dialog fragment is dismissed, so it is not restored later.
                if (dialog != null) bottomSheetDialog.dismissAllowingStateLoss()
            } else {
                // getContext is null once the fragment is detached; then no adapter is set, but
                // the analytics event is still sent. An empty items list still gets an adapter and
                // leaves the sheet empty.
                val context = bottomSheetDialog.getContext()
                if (context != null) {
                    recyclerView.adapter = CurrencyCashAdapter(context, items, null)
                }
                AnalyticsUISourceEvent(analyticsUISource).send()
            }
        }
    }

    companion object {
        private const val ANALYTICS_UI_SOURCE_BUNDLE_KEY = "analyticsUISourceBundleKey"
        private const val VISIBILITY_SETTINGS_BUNDLE_KEY = "visibilitySettingsBundleKey"
        private const val TITLE_RESOURCE_BUNDLE_KEY = "titleResourceBundleKey"
        private const val ADD_PRODUCT_ACTION_DIALOG_FRAGMENT = "AddProductActionsDialogFragmentTag"
    }
}
