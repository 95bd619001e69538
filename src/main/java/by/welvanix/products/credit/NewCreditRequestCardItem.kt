/*
 * Menu action for a new card request. On execute it records a credit-request analytics event,
 * reads the CRM id from the active session and loads the CRM menu. The loaded items or the error
 * are delivered to callback6. The anonymous CardListCallback routes the network result into fail
 * or succeed, and those helpers are the only places callback6 is invoked. The title comes from the
 * new-card-request string resource.
 */
package by.welvanix.products.credit

import by.welvanix.analytics.AnalyticsUISources
import by.welvanix.ui.list.ActionItem
import by.st.mbank_utils.exceptions.MBNetworkException
import by.st.priormobile.PriorMobileApp
import by.st.priormobile.R
import by.st.priormobile.beans.crm.forms.items.CrmMenuBean
import app.auth.BaseActivity2
import app.auth.CardListCallback
import app.auth.CreditRequestAnalyticsEvent
import app.auth.CrmNetworkRequests
import app.auth.ActionCallback

open class NewCreditRequestCardItem(activityReference: BaseActivity2,
                                    val callback6: ActionCallback<MutableList<CrmMenuBean>>?)
    : ActionItem(activityReference, false, callback6) {

    override fun execute() {
        super.execute()
        // The event is sent first, so it is recorded even if the session lacks a CRM id and the
        // load below never starts.
        CreditRequestAnalyticsEvent(AnalyticsUISources.PRODUCT_ORDERS_BOTTOM_SHEET).send()

        // Without an active session or CRM id, nothing is loaded and callback6 receives an error.
        val crmId = PriorMobileApp.appInstance.activeSession?.crmId
            ?: return fail(IllegalStateException("No CRM id in the active session"))
        CrmNetworkRequests.loadCrmMenu(context, crmId, object : CardListCallback<CrmMenuBean> {
            override fun onError(error: MBNetworkException) = fail(error)
            override fun onSuccess(result: List<CrmMenuBean>) = succeed(result)
        })
    }

    override val title: String get() {
        return context.getString(R.string.product_credit_new_card_request)
    }

    internal fun fail(e: Throwable) {
        callback6?.onError(e)
    }

    /**
     * The list is copied into a new MutableList to match callback6's type. A null callback6 drops
     * the result.
     */
    internal fun succeed(list: List<CrmMenuBean>) {
        callback6?.onSuccess(list.toMutableList())
    }
}
