/*
 * Shows a screen for requesting a transfer to a card: an amount field, a card chooser and a button
 * that requests a transfer link. Loaded cards either fill the chooser after CardFilter or lead to
 * an empty screen that offers adding a card. TransferRequestCallback turns the returned target and
 * the typed amount into a link for the share screen. Views are reached through an id cache that is
 * emptied when the view is destroyed.
 */
package app.auth

import androidx.fragment.app.FragmentManager

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment

import by.welvanix.analytics.AnalyticsUISources
import by.welvanix.products.AddCardAction
import by.welvanix.products.VisibilitySettingsAction
import by.st.mbank_utils.beans.Iso
import by.st.mbank_utils.exceptions.MBNetworkException
import by.st.priormobile.R
import by.st.priormobile.views.ProductChoosePaymentView
import by.st.priormobile.views.ProductChoosePaymentViewDarkTheme

import com.rengwuxian.materialedittext.MaterialEditText

import selmenix.MBankCard

class TransferRequestMakeFragment : BaseFragment2() {

    // Views looked up by id, kept until the view is destroyed
    private var viewCache: HashMap<Int, View?>? = null

    private class NoOpClickListener : View.OnClickListener {
        override fun onClick(view: View?) {}
    }

    override fun onCreateView(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup?,
        bundle: Bundle?
    ): View {
        return layoutInflater.inflate(
            R.layout.fragment_transfer_request_make,
            viewGroup,
            false
        )
    }

    /**
     * This runs after onCreateView, so the cached lookups find the inflated views. Cards load
     * last, once the inputs and the empty screen are wired.
     */
    override fun onActivityCreated(bundle: Bundle?) {
        super.onActivityCreated(bundle)
        setupTitle()
        setupAmountInput()
        setupEmptyScreen()
        loadCards()
    }

    private fun setupEmptyScreen() {
        val imageView = findCachedViewById(ViewIds.emptyScreen)!!.findViewById<ImageView>(ViewIds.warningView)
        imageView.setImageDrawable(DrawableResolver.getDrawableFromAttr(getContext(), R.attr.drawableEmptyScreenCard))
        (findCachedViewById(ViewIds.emptyScreen)!!
            .findViewById<Button>(ViewIds.addProposalButton)).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                AddCardAction(baseActivity, VisibilitySettingsAction(true, false, true), AnalyticsUISources.PRODUCT_ORDERS_BOTTOM_SHEET).execute()
            }
        })
        (findCachedViewById(ViewIds.emptyScreen)!!
            .findViewById<TextView>(ViewIds.warningHintView)).setText(R.string.screen_empty_transfer_request_make)
        // Any listener, even an empty one, makes the empty screen clickable, so taps on it are
        // consumed instead of reaching views behind it.
        findCachedViewById(ViewIds.emptyScreen)!!.setOnClickListener(NoOpClickListener())
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Emptying the cache keeps views from the destroyed hierarchy from being returned after
        // the view is recreated.
        clearViewCache()
    }

    /**
     * Finds a view once and remembers it by id; the cache map is created on first use.
     */
    fun findCachedViewById(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view = viewCache!![id]
        // A cached null counts as a miss, so an id missing from the layout is searched again on
        // each call.
        if (view == null) {
            // Before the view exists or after it is gone there is nothing to search, so null is
            // returned and nothing is cached.
            val root = getView() ?: return null
            view = root.findViewById(id)
            viewCache!![id] = view
        }
        return view
    }

    override fun clearViewCache() {
        viewCache?.clear()
    }

    private fun setupTitle() {
        baseActivity.setTitle(R.string.payments_item_transfer_request, true)
    }

    private fun setupAmountInput() {
        // The watcher gets the same field it watches, the currency description and the numbers 0.0
        // and 9.999999999E7, that is 99,999,999.99.
        val amountEditText: EditText = findCachedViewById(ViewIds.amountEditText) as MaterialEditText
        amountEditText.addTextChangedListener(
            AmountTextWatcher(
                findCachedViewById(ViewIds.amountEditText) as MaterialEditText, Denomination.getBelIso().description, 0.0, 9.999999999E7, null
            )
        )
        (findCachedViewById(ViewIds.isoName) as TextView).setText(Iso.BYN.getDescription())
        (findCachedViewById(ViewIds.makeRequestButton) as Button)
            .setOnClickListener { makeRequest() }
    }

    private fun loadCards() {
        CardLoader.loadCards(getContext(), CardsLoadCallback(), false)
    }

    /**
     * The link is requested with the selected card's subtitle; with no card selected, no request
     * is sent.
     */
    private fun makeRequest() {
        TransferRequestAnalytics().sendMakeRequest()
        setLoading(true)
        val cardChooser: ProductChoosePaymentView = findCachedViewById(ViewIds.cardChooser) as ProductChoosePaymentViewDarkTheme
        val selectedProduct = cardChooser.selectedProduct as MBankCard?
        if (selectedProduct != null) {
            TransferStarter.requestTransferLink(baseActivity, selectedProduct.subtitle, TransferRequestCallback())
        }
    }

    fun showEmptyScreen() {
        findCachedViewById(ViewIds.emptyScreen)!!.setVisibility(View.VISIBLE)
    }

    inner class CardsLoadCallback : CardListCallback<MBankCard> {
        override fun onError(e: MBNetworkException) {
            handleLoadError(e)
        }

        /**
         * The empty screen appears only when no card has type 5 or 6; the status and corporate
         * checks come later, in showCards.
         */
        override fun onSuccess2(list: List<MBankCard>) {
            if (this.hasEligibleCards(list)) {
                this.showCards(list)
            } else {
                showEmptyScreen()
            }
        }

        /**
         * Preselects the card from the arguments by its subtitle, if one was given, and enables
         * the button only when the filter leaves at least one card. A list whose typed cards all
         * fail CardFilter therefore ends with an empty chooser and a disabled button.
         */
        fun showCards(list: List<MBankCard>) {
            val filteredCards = CardFilter().filterCards(list)
            val arguments = getArguments()
            if (arguments != null) {
                val serializable = arguments.getSerializable("targetcardBundleKey")
                if (serializable != null) {
                    (findCachedViewById(ViewIds.cardChooser) as ProductChoosePaymentViewDarkTheme).setCardsWithSelection(filteredCards, (serializable as MBankCard).subtitle)
                } else {
                    (findCachedViewById(ViewIds.cardChooser) as ProductChoosePaymentViewDarkTheme).setCards(filteredCards)
                }
            } else {
                (findCachedViewById(ViewIds.cardChooser) as ProductChoosePaymentViewDarkTheme).setCards(filteredCards)
            }
            (findCachedViewById(ViewIds.makeRequestButton) as Button)
                .setEnabled(filteredCards.isNotEmpty())
        }

        /**
         * Returns true at the first non-null card of type 5 or 6, and false for an empty list or
         * when no card matches; null entries are skipped.
         */
        fun hasEligibleCards(list: List<MBankCard?>): Boolean {
            if (list.isEmpty()) {
                return false
            }
            val iterator = list.iterator()
            while (true) {
                if (iterator.hasNext()) {
                    val card = iterator.next()
                    if (card != null && card.type == 5 || card != null && card.type == 6) {
                        return true
                    }
                } else {
                    return false
                }
            }
        }
    }

    inner class TransferRequestCallback : RequestCallback<String> {
        override fun onError(e: MBNetworkException) {
            setLoading(false)
            // The error dialog is shown only while the fragment still has a fragment manager.
            val fragmentManager = getFragmentManager()
            if (fragmentManager != null) {
                TransferRequestErrorFragment.show(fragmentManager)
            }
        }

        /**
         * For target "abc" and an empty amount this yields the URL resource followed by
         * "?target=abc&amount=null&curr=BYN".
         */
        fun buildUrl(target: String, amount: String): String {
            var linkAmount = amount
            if (linkAmount.isEmpty()) {
                linkAmount = "null"
            }
            return String.format("%s?target=%s&amount=%s&curr=%s", getString(R.string.transfer_request_url), target, linkAmount, "BYN")
        }

        override fun onSuccess(target: String) {
            setLoading(false)
            submitRequest(target)
        }

        fun submitRequest(target: String) {
            val amountEditText = findCachedViewById(ViewIds.amountEditText) as MaterialEditText
            // Non-breaking and regular spaces are stripped, so a displayed "1 250.50" becomes
            // "1250.50" before parsing.
            val amountText = amountEditText.getText().toString().replace("\u00a0", "").replace(" ", "")
            // Empty text, or a value equal to zero such as "0.00", gives a null amount for the
            // share screen.
            val amount = if (amountText.isNotEmpty() && amountText.toDouble() != 0.0) amountText else null
            val cardChooser: ProductChoosePaymentView = findCachedViewById(ViewIds.cardChooser) as ProductChoosePaymentViewDarkTheme
            val selectedProduct = cardChooser.selectedProduct as MBankCard?
            if (selectedProduct != null) {
                TransferRequestShareFragment.show(baseActivity.supportFragmentManager, buildUrl(target, amountText), CardNumberFormatter.format(selectedProduct.rawCardNumber), amount, "BYN")
            }
        }
    }

    /**
     * Keeps only non-corporate cards with status code 1 and type 5 or 6, in their original order.
     */
    class CardFilter : ItemFilter<MBankCard> {
        override fun filterCards(list: List<MBankCard>): List<MBankCard> {
            val eligible = ArrayList<MBankCard>()
            for (card in list) {
                if (card.getStatusCode() == 1 && (card.getType() == 5 || card.getType() == 6) && !card.isCorp()) {
                    eligible.add(card)
                }
            }
            return eligible
        }
    }

    companion object Navigator {
        public val TAG = TransferRequestMakeFragment::class.java.canonicalName

        fun showWithoutCard(fragmentManager: FragmentManager) {
            showRequest(fragmentManager)
        }

        @JvmStatic
        fun showRequest(fragmentManager: FragmentManager, card: MBankCard? = null) {
            val bundle = Bundle()
            bundle.putSerializable("targetcardBundleKey", card)
            val fragment: Fragment = TransferRequestMakeFragment()
            fragment.setArguments(bundle)
            FragmentNavigator.show(fragmentManager, R.id.amaz_content_frame, fragment, TAG)
        }
    }
}
