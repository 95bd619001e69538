/*
 * Shows a bottom sheet listing the products the client can add. execute puts the analytics source
 * into the arguments of AddProductActionsDialogFragment and shows it, and the fragment loads the
 * client's CRM menu into a ProductActionsBuilder. The builder always offers the funding-card and
 * deposit actions and adds the debit and credit card actions only when their menu ids are present.
 * Unlike AddCardAction, it always fills the recycler and never skips the list. Card actions use
 * ClientMenuCallback to close the sheet and open the matching CRM forms list, while the other
 * actions use DismissCallback.
 */
package by.welvanix.products

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import by.welvanix.analytics.AnalyticsUISources
import by.welvanix.products.card.NewCardEmitActionItem
import by.welvanix.products.card.funding.AddFundingCardActionItem
import by.welvanix.products.credit.NewCreditRequestActionItem
import by.welvanix.products.deposit.OpenDepositActionItem
import by.welvanix.ui.list.ActionItem
import by.st.mbank_utils.exceptions.MBNetworkException
import by.st.priormobile.PriorMobileApp
import by.st.priormobile.R
import by.st.priormobile.beans.crm.forms.items.CrmMenuBean
import by.st.priormobile.fragments.crm.forms.CrmFormsListFragment
import by.st.priormobile.utils.action.Action

import app.auth.AcodeDialogHost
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

class AddProductAction(
    private val activityReference: BaseActivity2,
    private val analyticsUISource: AnalyticsUISources
) : Action {

    /**
     * The source travels in the argument Bundle so the fragment can read it in onCreateView, also
     * after the system recreates it.
     */
    override fun execute() {
        val arguments = Bundle()
        arguments.putSerializable(ANALYTICS_UI_SOURCE_BUNDLE_KEY, analyticsUISource)
        val bottomSheetDialogFragment = AddProductActionsDialogFragment()
        bottomSheetDialogFragment.setArguments(arguments)
        val fragmentManager = activityReference.getSupportFragmentManager()
        bottomSheetDialogFragment.show(fragmentManager, ADD_PRODUCT_ACTION_DIALOG_FRAGMENT)
    }

    class AddProductActionsDialogFragment : BottomSheetDialog() {

        @SuppressLint("InflateParams")
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
            val view = inflater.inflate(R.layout.view_actions_bottom_recycler, null)
            val addCardActionsRecycler = view.findViewById<RecyclerView>(R.id.actionsRecycler)
            addCardActionsRecycler.layoutManager = LinearLayoutManager(getActivity())

            val clientRegNum = PriorMobileApp.getInstance().activeSession?.clientRegNum
            val arguments = getArguments()
            // The cast allows null, and a missing source becomes UNDEFINED_SCREEN before it
            // reaches the builder.
            val analyticsUISource = arguments?.getSerializable(ANALYTICS_UI_SOURCE_BUNDLE_KEY) as AnalyticsUISources?

            ClientRegNumResolver.withClientRegNum(getActivity() as BasePriorActivity, clientRegNum) { priorActivity, regNum ->
                CrmNetworkRequests.loadClientMenu(priorActivity, regNum,
                    ProductActionsBuilder(priorActivity, this, addCardActionsRecycler,
                        analyticsUISource ?: AnalyticsUISources.UNDEFINED_SCREEN))
            }

            return view
        }
    }

    /**
     * Follows the same flow as in AddCardAction, but the host only has to be an AcodeDialogHost
     * that gives a loading indicator and a fragment manager; here that host is the
     * BasePriorActivity from the resolver.
     */
    class ClientMenuCallback(private val dialog: BaseBottomSheetDialogFragment,
                             private val menuId: Int,
                             private val activityReference: AcodeDialogHost
    ) : ActionCallback<MutableList<CrmMenuBean>> {

        override fun onError(e: Throwable?) {
            activityReference.getLoadingIndicator().setLoading(false)
        }

        override fun onStart() {
            dialog.dismiss()
            activityReference.getLoadingIndicator().setLoading(true)
        }

        /**
         * The first menu entry with menuId is copied, id and name only, into a new bean for the
         * forms list. Loading ends whether or not a match was found, and also for a null list.
         */
        override fun onSuccess(result: MutableList<CrmMenuBean>?) {
            result?.let {
                for (menuBean in result) {
                    if (menuBean.id == this.menuId) {
                        val bean = CrmMenuBean()
                        bean.id = menuBean.id
                        bean.name = menuBean.name
                        FragmentNavigator.replace(activityReference.getSupportFragmentManager(), R.id.amaz_content_frame,
                                CrmFormsListFragment.newInstance(R.id.amaz_content_frame, bean),
                                CrmFormsListFragment.TAG)
                        break
                    }
                }
            }
            activityReference.getLoadingIndicator().setLoading(false)
        }
    }

    /**
     * Closes the sheet only when its action reports success.
     */
    class DismissCallback(val dialog: BaseBottomSheetDialogFragment) : ActionCallback<Void> {

        override fun onError(e: Throwable?) {}

        override fun onSuccess(result: Void?) {
            dialog.dismiss()
        }

        override fun onStart() {}
    }

    class ProductActionsBuilder(private val activityReference : BasePriorActivity,
                             private val bottomSheetDialog : BaseBottomSheetDialogFragment,
                             private val recyclerView : RecyclerView,
                             private val analyticsUISource : AnalyticsUISources
    ) : CardListCallback<CrmMenuBean> {

        private val menuIds : MutableList<Int> = ArrayList()
        private val items : ArrayList<ActionItem> = ArrayList()

        /**
         * A null menu adds no ids, which removes only the two card actions.
         */
        override fun onResult(result: MutableList<CrmMenuBean>?) {
            result?.let {
                for (menuBean in result) {
                    menuIds.add(menuBean.id)
                }
            }
            addItems()
        }

        override fun onError(throwable: MBNetworkException?) {}

        // 5001053 and 5001773 are the CRM menu ids of the debit card and credit card forms
        private fun addItems() {
            // Rows come in the order debit, funding, deposit, credit. Example: a menu with only
            // 5001773 gives three rows (funding, deposit, credit), and a menu with neither id
            // still gives two.
            if (menuIds.contains(5001053)) {
                items.add(NewCardEmitActionItem(activityReference,
                    ClientMenuCallback(bottomSheetDialog, 5001053, activityReference)))
            }
            items.add(AddFundingCardActionItem(activityReference, DismissCallback(bottomSheetDialog)))
            items.add(OpenDepositActionItem(activityReference, DismissCallback(bottomSheetDialog)))
            if (menuIds.contains(5001773)) {
                items.add(NewCreditRequestActionItem(activityReference,
                    ClientMenuCallback(bottomSheetDialog, 5001773, activityReference)))
            }
            // Without a context, as for a detached fragment, the recycler gets no adapter, yet the
            // analytics event is still sent.
            val context = bottomSheetDialog.getContext()
            if (context != null) {
                recyclerView.adapter = CurrencyCashAdapter(context, items, null)
            }
            AnalyticsUISourceEvent(analyticsUISource).send()
        }
    }

    companion object {
        private const val ANALYTICS_UI_SOURCE_BUNDLE_KEY = "analyticsUISourceBundleKey"
        private const val ADD_PRODUCT_ACTION_DIALOG_FRAGMENT = "AddProductActionsDialogFragmentTag"
    }
}
