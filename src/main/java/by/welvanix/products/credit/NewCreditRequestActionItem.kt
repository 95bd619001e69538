/*
 * Menu action that, when executed, sends a credit-request analytics event, then loads the CRM menu
 * for the active session's CRM id. Both the loaded items and any failure go to callback2. execute
 * drives the flow. The network answer comes back through an anonymous CardListCallback that
 * forwards to fail or succeed. The same callback2 is also handed to ActionItem's constructor.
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

open class NewCreditRequestActionItem(activityReference: BaseActivity2,
                                      val callback2: ActionCallback<MutableList<CrmMenuBean>>?)
    : ActionItem(activityReference, false, callback2) {

    /**
     * The analytics event is sent before the CRM id check, so it is recorded even when no request
     * is made.
     */
    override fun execute() {
        super.execute()
        CreditRequestAnalyticsEvent(AnalyticsUISources.PRODUCT_ORDERS_BOTTOM_SHEET).send()

        // Without an active session or CRM id, the request is skipped and callback2 receives
        // an error.
        val crmId = PriorMobileApp.appInstance.activeSession?.crmId
            ?: return fail(IllegalStateException("No CRM id in the active session"))
        // The outcome reaches callback2 only through fail and succeed; with a null callback2 both
        // are silently dropped.
        CrmNetworkRequests.loadCrmMenu(context, crmId, object : CardListCallback<CrmMenuBean> {
            override fun onError(error: MBNetworkException) = fail(error)
            override fun onSuccess(result: List<CrmMenuBean>) = succeed(result)
        })
    }

    override val title: String get() {
        return context.getString(R.string.product_credit_new_request)
    }

    internal fun fail(e: Throwable) {
        callback2?.onError(e)
    }

    /**
     * toMutableList builds a new list, because the callback's type needs a MutableList while the
     * network callback supplies a read-only List.
     */
    internal fun succeed(list: List<CrmMenuBean>) {
        callback2?.onSuccess(list.toMutableList())
    }
}
