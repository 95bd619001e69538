/*
 * Same as NewCardEmitActionItem except for the title, which reads the new debit card string;
 * execute() runs the inherited credit request action and then sends the product-orders bottom
 * sheet analytics event.
 */
package by.welvanix.products.card

import by.welvanix.analytics.AnalyticsUISources
import by.welvanix.products.credit.NewCreditRequestActionItem
import by.st.priormobile.R
import by.st.priormobile.beans.crm.forms.items.CrmMenuBean
import app.auth.ActionCallback
import app.auth.AnalyticsUiEvent
import app.auth.BasePriorActivity

class NewCardEmitCardItem(activityReference: BasePriorActivity, callback: ActionCallback<MutableList<CrmMenuBean>>?) :
        NewCreditRequestActionItem(activityReference, callback) {

    override val title: String get() = context.getString(R.string.product_emit_new_debit_card)

    override fun execute() {
        super.execute()
        AnalyticsUiEvent(AnalyticsUISources.PRODUCT_ORDERS_BOTTOM_SHEET).send()
    }
}
