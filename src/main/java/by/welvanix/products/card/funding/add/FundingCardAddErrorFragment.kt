/*
 * Shows the screen for a failed funding-card add, titled from the card postfix passed to
 * newInstance. Finish restarts the main auth-zone activity with a cleared task. Repeat and the
 * back key both pop one back-stack entry so the user can try again.
 */
package by.welvanix.products.card.funding.add

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import butterknife.OnClick
import by.st.priormobile.R
import by.st.priormobile.activities.MainAuthZoneActivity
import app.auth.BaseFragment

class FundingCardAddErrorFragment : BaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_add_funding_card_error, container, false)
    }

    @OnClick(R.id.amaz_finish_button)
    fun finish() {
        MainAuthZoneActivity.startClearTask(activity)
    }

    @OnClick(R.id.amaz_repeat_button)
    fun repeat() {
        // When the fragment is not attached, fragmentManager is null and nothing happens.
        fragmentManager?.popBackStack()
    }

    override fun onResume() {
        super.onResume()
        updateToolbarTitle()
    }

    private fun updateToolbarTitle() {
        val cardPostfix = arguments?.get(ARGUMENTS_KEY)
        val toolbarTitlePattern = getString(R.string.funding_card_toolbar_text_pattern)
        val toolbarTitle = String.format(toolbarTitlePattern, cardPostfix)

        baseActivity.setTitle(toolbarTitle, true)
    }

    /**
     * Back is sent to repeat, and returning true reports it as handled.
     */
    override fun onBackPressed(): Boolean {
        repeat()
        return true
    }

    companion object {

        /**
         * This key is not the one the complete screen uses, so each screen reads only the postfix
         * it was given.
         */
        private const val ARGUMENTS_KEY = "argumentsKey"
        val TAG: String = FundingCardAddErrorFragment::class.java.name!!

        fun newInstance(cardPostfix: String): FundingCardAddErrorFragment {
            val args = Bundle()
            args.putString(ARGUMENTS_KEY, cardPostfix)
            val fragment = FundingCardAddErrorFragment()
            fragment.setArguments(args)
            return fragment
        }
    }
}
