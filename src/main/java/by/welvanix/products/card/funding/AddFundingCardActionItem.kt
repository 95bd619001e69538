/*
 * Menu action that opens the screen for adding a funding card: on execute it records an open
 * event, adds a fresh AddFundingCardFragment to the main content frame and then reports a null
 * result to the callback.
 */
package by.welvanix.products.card.funding

import by.welvanix.products.card.funding.add.AddFundingCardFragment
import by.welvanix.ui.list.ActionItem
import by.st.priormobile.R
import app.auth.ActionCallback
import app.auth.AnalyticsEventManager
import app.auth.BasePriorActivity
import app.auth.FragmentAdder

class AddFundingCardActionItem(val activityReference: BasePriorActivity, val callback: ActionCallback<Void>?) :
        ActionItem(activityReference, false, callback) {
    public override val title: String get() = context.getString(R.string.product_add_funding_card)
    override fun execute() {
        super.execute()
        AnalyticsEventManager().trackOpen()
        val fragment = AddFundingCardFragment.newInstance()
        // Added rather than replaced, so the current content stays in the frame beneath the new
        // screen; the tag is the fragment's class name from its companion.
        FragmentAdder.addFragment(activityReference.supportFragmentManager, R.id.amaz_content_frame,
                fragment, AddFundingCardFragment.getClassName())
        // Called as soon as the fragment is added, not when a card is actually saved, so the
        // callback carries no outcome.
        callback?.onResult(null)
    }
}
