/*
 * Menu action that sends an open-deposit analytics event, puts the activity into loading state and
 * starts DepositApi.open. It then reports success to callback7.
 */
package by.welvanix.products.deposit

import by.welvanix.analytics.AnalyticsUISources
import by.welvanix.ui.list.ActionItem
import by.st.priormobile.R
import app.auth.BaseActivity2
import app.auth.DepositApi
import app.auth.DepositOpenRequest
import app.auth.OpenDepositAnalyticsEvent
import app.auth.ActionCallback

class OpenDepositActionItem(val activity: BaseActivity2, val callback7: ActionCallback<Void>?)
    : ActionItem(activity, false, callback7) {

    override fun execute() {
        super.execute()
        OpenDepositAnalyticsEvent(AnalyticsUISources.PRODUCT_ORDERS_BOTTOM_SHEET).send()
        // Loading is switched on before the open request is issued.
        activity.progressController.setLoading(true)
        DepositApi.open(activity, DepositOpenRequest(activity))
        // onSuccess is called right after DepositApi.open is invoked, not from any result of that
        // call. null is the only value a Void callback can take.
        callback7?.onSuccess(null)
    }

    override val title: String get() {
        return context.getString(R.string.product_add_deposit)
    }

}
