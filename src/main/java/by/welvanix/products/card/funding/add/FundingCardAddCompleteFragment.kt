/*
 * Shows the screen that follows a successful funding-card add, titled from a card postfix and
 * offering two exits. Finish restarts the main auth-zone activity with a cleared task. Transfer
 * shows a loading state and asks CardLoader to load the card list. When loading ends,
 * TransferCallback hides the loading state and puts TransferByCardFragment into the content frame
 * for the new card, whether loading succeeded or failed. Both the postfix and the card id come
 * from the arguments Bundle that newInstance builds, so instances must be made there.
 */
package by.welvanix.products.card.funding.add

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import butterknife.OnClick
import by.st.mbank_utils.exceptions.MBNetworkException
import by.st.priormobile.R
import by.st.priormobile.activities.MainAuthZoneActivity
import by.st.priormobile.fragments.transfer.by_card.TransferByCardFragment
import app.auth.ActivityHelper
import app.auth.BaseFragment
import app.auth.CardListCallback
import app.auth.CardLoader
import app.auth.FragmentNavigator
import selmenix.MBankCard

class FundingCardAddCompleteFragment : BaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_add_funding_card_complete, container, false)
    }

    @OnClick(R.id.amaz_finish_button)
    fun finish() {
        MainAuthZoneActivity.startClearTask(activity)
    }

    @OnClick(R.id.amaz_transfer_button)
    fun transfer() {
        ActivityHelper.ifNotNull(activity, arguments) { activity, args ->
            showLoading(true)
            // The id is stored as an Int but the transfer screen takes a String, so 42 becomes
            // "42"; a missing key gives Bundle's default 0.
            val cardId = args.getInt(CARD_ID_ARGUMENT_KEY).toString()
            val callback = TransferCallback(activity, cardId)
            CardLoader.load(context, callback, true)
        }
    }

    override fun onResume() {
        super.onResume()
        // The title is set on every resume, so it is restored when this screen comes back to the
        // front.
        updateToolbarTitle()
    }

    private fun updateToolbarTitle() {
        // get is used, not getString; if the key is absent, null reaches String.format and is
        // printed as "null".
        val cardPostfix = arguments?.get(CARD_POSTFIX_ARGUMENT_KEY)
        val toolbarTitlePattern = getString(R.string.funding_card_toolbar_text_pattern)
        val toolbarTitle = String.format(toolbarTitlePattern, cardPostfix)
        baseActivity.setTitle(toolbarTitle, true)
    }

    /**
     * Keeps the activity taken at tap time and uses its support fragment manager for the
     * replacement.
     */
    inner class TransferCallback(activity: FragmentActivity, cardId: String) : CardListCallback<MBankCard> {
        override fun onError(e: MBNetworkException?) {
            navigateToTransfer()
        }

        override fun onSuccess(data: MutableList<MBankCard>?) {
            navigateToTransfer()
        }

        // Opens the transfer screen whether or not the card list was loaded
        private fun navigateToTransfer() {
            showLoading(false)
            val fragment = TransferByCardFragment.create(R.string.transfer_on_card, cardId)
            FragmentNavigator.replaceFragment(
                activityReference.supportFragmentManager,
                R.id.amaz_content_frame,
                fragment, TransferByCardFragment.FRAGMENT_TAG
            )
        }

        private val activityReference: FragmentActivity
        private val cardId: String

        init {
            activityReference = activity
            this.cardId = cardId
        }
    }

    companion object {

        val TAG: String = FundingCardAddCompleteFragment::class.java.name!!
        private const val CARD_POSTFIX_ARGUMENT_KEY = "CARD_POSTFIX_ARGUMENT_KEY"
        private const val CARD_ID_ARGUMENT_KEY = "CARD_ID_ARGUMENT_KEY"

        /**
         * Stores the postfix as a String and the id as an Int under the two keys that
         * updateToolbarTitle and transfer read.
         */
        fun newInstance(cardPostfix: String, cardId: Int): FundingCardAddCompleteFragment {
            val args = Bundle()
            args.putString(CARD_POSTFIX_ARGUMENT_KEY, cardPostfix)
            args.putInt(CARD_ID_ARGUMENT_KEY, cardId)
            val fragment = FundingCardAddCompleteFragment()
            fragment.setArguments(args)
            return fragment
        }
    }
}
