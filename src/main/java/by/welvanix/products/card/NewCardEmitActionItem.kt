/*
 * Menu action that keeps the credit request action's behaviour, replacing only its title with the
 * new-card string and sending a product-orders bottom sheet analytics event after each run.
 */
package by.welvanix.products.card

import by.welvanix.analytics.AnalyticsUISources
import by.welvanix.products.credit.NewCreditRequestActionItem
import by.st.priormobile.R
import by.st.priormobile.beans.crm.forms.items.CrmMenuBean
import app.auth.ActionCallback
import app.auth.AnalyticsUiEvent
import app.auth.BasePriorActivity

/**
 * Оформление заявки на новую карту.
 */
class NewCardEmitActionItem(activityReference: BasePriorActivity, callback: ActionCallback<MutableList<CrmMenuBean>>?) :
        NewCreditRequestActionItem(activityReference, callback) {

    override val title: String get() = context.getString(R.string.product_emit_new_card)

    override fun execute() {
        super.execute()
        // Sent only after super.execute() returns, so the inherited action always runs first;
        // NewCardEmitCardItem sends the same event source.
        AnalyticsUiEvent(AnalyticsUISources.PRODUCT_ORDERS_BOTTOM_SHEET).send()
    }
}
