/*
 * A screen for an incoming transfer request, which reads a link from its arguments and parses
 * target, amount and currency into requisites and a target Iso. It then starts two parallel loads,
 * cards and recipient details, whose callbacks share one CallbackHolder; an error in either clears
 * it and returns to the start screen. A button press validates the amount and calls
 * TransferInvoker. StartTransferCallback checks the balance and builds the confirm fragment. For a
 * cross-currency transfer, CurrencyRateCallback first fetches a rate, and then openConfirmScreen
 * passes the comment and shows that fragment. The isFormSetUp flag lets setup run once per view,
 * and onDestroyView resets it.
 */
package by.welvanix.transfers.request

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView
import by.welvanix.analytics.AnalyticsUISources
import by.welvanix.products.AddCardAction
import by.welvanix.products.VisibilitySettingsAction
import by.welvanix.transfers.cvv.CvvInputDialog
import by.welvanix.utils.transfer.TransferDirection
import by.st.mbank_utils.beans.Iso
import by.st.mbank_utils.exceptions.MBNetworkException
import by.st.priormobile.PriorMobileApp
import by.st.priormobile.R
import by.st.priormobile.beans.MBProduct
import by.st.priormobile.beans.payment.CurrencyRateBean
import by.st.priormobile.enumes.transfers.TransType
import by.st.priormobile.fragments.product.ProductVisibilityFragment
import by.st.priormobile.fragments.transfer.by_number.TransferByNumberConfirmFragment
import by.st.priormobile.network.beans.transfers.start.StartTransferResultBean
import by.st.priormobile.views.ProductChoosePaymentView
import by.st.priormobile.views.ProductChoosePaymentViewDarkTheme
import com.rengwuxian.materialedittext.MaterialEditText
import app.auth.AmountFormatter
import app.auth.AmountTextWatcher
import app.auth.AuthFragment
import app.auth.BalanceChecker
import app.auth.CallbackHolder
import app.auth.CardFinder
import app.auth.CardListCallback
import app.auth.CardLoader
import app.auth.CardNumberMasker
import app.auth.ConfirmDialog
import app.auth.ConfirmationData
import app.auth.CurrencyRateApi
import app.auth.Denomination
import app.auth.FragmentNavigator
import app.auth.IsoConverter
import app.auth.ItemFilter
import app.auth.RecipientInfo
import app.auth.RequestCallback
import app.auth.ResultCallback
import app.auth.StartScreenNavigator
import app.auth.TransferErrorHandler
import app.auth.TransferEventManager
import app.auth.TransferInvoker
import app.auth.TransferStarter
import app.auth.ViewIds
import selmenix.MBankCard

/**
 *  Экран входящей заявки на перевод
 */
class TransferRequestReceiverFragment : AuthFragment() {

    /**
     * Null until parseRequisitesFromArguments succeeds; startRequest checks it, while setupForm
     * and startTransfer dereference it with !!, relying on onResume having checked it first.
     */
    private var transferRequestRequisites: TransferRequestRequisites? = null
    /**
     * Fired in passCommentToConfirm after the confirmation data is set; while null, the safe call
     * skips it.
     */
    private var transferEventManager: TransferEventManager? = null
    /**
     * Created in StartTransferCallback.onSuccess, optionally given a currency rate, then given
     * comment data in openConfirmScreen just before being shown.
     */
    private var confirmFragment: TransferByNumberConfirmFragment? = null
    /**
     * Converted from the link's currency; onResume requires it to be non-null and not Iso.NO_ISO.
     * Its description is compared with the card currency, and its code feeds both the balance
     * check and the rate request.
     */
    var targetIso: Iso? = null

    /**
     * Shared by RecipientCallback and CardsCallback: each registers itself in init and unregisters
     * on success, and either one clears it on error.
     */
    private val callbackHolder = CallbackHolder()

    /**
     * Both product flags are reset and recomputed on every cards load; hasVisibleProducts only
     * affects setupEmptyScreen.
     */
    private var hasSuitableCards = false
    private var hasVisibleProducts = false
    /**
     * Set after a full setup in onResume and cleared in onDestroyView, so setup repeats only for a
     * new view.
     */
    private var isFormSetUp = false

    /**
     * Holds the raw query strings; the amount is parsed by AmountFormatter only later, when it is
     * read back from the field.
     */
    data class TransferRequestRequisites(val target: String, val amount: String, val currency: String)

    object TransferRequestRequisitesParser {

        /**
         * Thrown by parseLink when any required parameter is absent; onResume catches it and
         * returns to the start screen.
         */
        class ParserConsistencyException(message: String = "", cause: Throwable? = null) : Exception(message, cause)

        /**
         * Получает из ссылки с параметрами target, amount и curr
         * параметры для перевода
         */
        @Throws(ParserConsistencyException::class)
        fun parseLink(url: String): TransferRequestRequisites {
            /**
             * Android's query decoding turns '+' into a space, so a literal plus is encoded first
             * to survive as '+'.
             */
            val extendedUrl = url.replace("+", "%2B")
            val uri = Uri.parse(extendedUrl)

            val target = uri.getQueryParameter("target")
            val amount = uri.getQueryParameter("amount")
            val currency = uri.getQueryParameter("curr")

            /**
             * Only absence is rejected; a present but empty parameter still yields requisites.
             */
            if (target == null || amount == null || currency == null) {
                throw ParserConsistencyException("Some parameters not found")
            }

            return TransferRequestRequisites(target, amount, currency)
        }
    }

    inner class StartTransferCallback : ResultCallback<StartTransferResultBean> {

        override fun onSuccess(result: StartTransferResultBean) {
            setProgress(false)

            // The amount is re-parsed from the field at callback time, not taken from the value
            // used to start the transfer.
            val amount = AmountFormatter.parse(requireView().findViewById<MaterialEditText>(ViewIds.amountEditText).text.toString())
            val sourceCard = requireView().findViewById<ProductChoosePaymentView>(ViewIds.cardChooser).selectedProduct as MBankCard

            // The commission is added before the check. For example, amount 100 with commission
            // 1.5 needs 101.5 on the card in the target currency code; a Visa Platinum card skips
            // the check entirely.
            if (BalanceChecker.hasEnough(sourceCard, result.commissionAmount + amount, targetIso?.code) || sourceCard.isVisaPlatinum) {
                val sourceCardNumber = sourceCard.subtitle
                // The recipient number displayed by RecipientCallback is masked with spaces, and
                // they are stripped here before it is passed on.
                val targetCardNumber = requireView().findViewById<TextView>(ViewIds.recipientCardNumberTextView).text.toString().replace(" ", "")

                confirmFragment = TransferByNumberConfirmFragment.newInstance(
                    sourceCardNumber,
                    targetCardNumber,
                    amount,
                    result,
                    TransferDirection.UNDEFINED,
                    TransType.TO_TRANSFER_REQUEST,
                    targetIso,
                    null
                )

                // Compares the card's currency name with the target Iso description; when they
                // match, no rate is needed and the confirm screen opens directly.
                if (sourceCard.currency == targetIso?.description) { //перевод в одной валюте
                    openConfirmScreen()
                } else { //перевод в другой валюте
                    // With an empty commission string only the amount is converted; otherwise the
                    // amount including commission is converted.
                    val amountCurrencyValue = if (result.commissionString.isEmpty()) {
                        result.amountString
                    } else {
                        result.amountAndCommissionString
                    }

                    val context = this@TransferRequestReceiverFragment.context!!
                    // The card is looked up again by its number to get its currency name, which is
                    // mapped to a numeric code; toInt throws if that code is not numeric.
                    val sourceCardCurrency = Iso.getCodeByName(CardFinder.findByNumber(context, sourceCard.subtitle)?.currency).toInt()
                    // targetIso is non-null here because onResume only sets up the form after
                    // checking it.
                    val targetCardCurrency = (targetIso?.code ?: "").toInt()
                    CurrencyRateApi.requestCurrencyRate(context, sourceCardCurrency, targetCardCurrency, AmountFormatter.toPlainAmount(amountCurrencyValue), CurrencyRateCallback())
                }
            } else {
                setProgress(false)
                ConfirmDialog(baseActivity, R.string.transfer_error_not_enough_money).show()
            }
        }

        override fun onError(error: MBNetworkException) {
            setProgress(false)
            // When the handler reports the error as handled, a CVV dialog for the chosen card
            // appears, and entering a CVV restarts the transfer with the amount currently in the
            // field.
            val handled = TransferErrorHandler.handle(baseActivity, error)
            if (handled) {
                val selectedProduct = requireView().findViewById<ProductChoosePaymentView>(ViewIds.cardChooser).selectedProduct
                if (selectedProduct != null) {
                    CvvInputDialog(
                            baseActivity,
                            (selectedProduct as MBankCard).rawCardNumber,
                            object : CvvInputDialog.CvvInputListenerAdapter() {
                                override fun onCvvEntered(cvv: String) {
                                    startTransfer(AmountFormatter.parse(requireView().findViewById<MaterialEditText>(ViewIds.amountEditText).text.toString()), cvv)
                                }
                            }).showDialog()
                }
            } else if (error.errorCode == -15013) {
                baseActivity.showError(MBNetworkException(error.errorCode, getString(R.string.transfer_error_source_not_available_for_transfer)))
            } else {
                baseActivity.showError(error)
            }
        }
    }

    /**
     * Used only for cross-currency transfers, it tags the rate with both currency names before
     * attaching it to the confirm fragment.
     */
    inner class CurrencyRateCallback : RequestCallback<CurrencyRateBean> {

        override fun onSuccess(result: CurrencyRateBean) {
            val sourceCard = requireView().findViewById<ProductChoosePaymentView>(ViewIds.cardChooser).selectedProduct as MBankCard
            result.setSourceCurrency(sourceCard.currency)
            result.setTargetCurrency(targetIso?.description)
            confirmFragment?.setCurrencyRate(result)
            openConfirmScreen()
        }

        /**
         * A rate failure abandons the flow instead of leaving the user on the form.
         */
        override fun onError(exception: MBNetworkException) {
            showError(exception)
            goBackToStart()
        }

    }

    inner class RecipientCallback(private val callbackHolder: CallbackHolder) : ResultCallback<RecipientInfo> {

        init {
            callbackHolder.register(this)
        }

        override fun onSuccess(result: RecipientInfo) {
            // The already-masked number from the result is formatted again for display;
            // StartTransferCallback later reads this text back as the target card number.
            requireView().findViewById<TextView>(ViewIds.recipientCardNumberTextView).text = CardNumberMasker.mask(result.maskedCardNumber)
            requireView().findViewById<TextView>(ViewIds.recipientNameTextView).text = result.name
            callbackHolder.unregister(this)
            hideProgressIfDone()

        }

        override fun onError(error: MBNetworkException) {
            // Clearing also drops the pending cards registration, so one failed load ends the
            // whole setup.
            callbackHolder.clear()
            hideProgressIfDone()
            goBackToStart()
        }

        private fun hideProgressIfDone() {
            if (callbackHolder.isPending) {
                setProgress(false)
            }
        }

    }

    private fun passCommentToConfirm() {
        // A null text becomes an empty comment; otherwise surrounding whitespace is trimmed.
        val comment = if (requireView().findViewById<MaterialEditText>(ViewIds.commentEditText).text != null) {
            requireView().findViewById<MaterialEditText>(ViewIds.commentEditText).text.toString().trim()
        } else {
            ""
        }
        val showName = requireView().findViewById<CheckBox>(ViewIds.showNameCheckBox).isChecked

        val confirmationData = ConfirmationData(comment, showName)
        confirmFragment?.setConfirmationData(confirmationData)
        transferEventManager?.fire()
    }

    inner class CardsCallback(private val callbackHolder: CallbackHolder) : CardListCallback<MBankCard> {

        init {
            callbackHolder.register(this)
        }

        override fun onSuccess(result: List<MBankCard>) {
            // The chooser, empty text and button state all use the filtered list, not the raw
            // result.
            val cards = CardFilter().filter(result)

            requireView().findViewById<ProductChoosePaymentViewDarkTheme>(ViewIds.cardChooser).setCards(cards)
            requireView().findViewById<TextView>(ViewIds.cardChooserEmptyText).visibility = if (cards.isEmpty()) View.VISIBLE else View.GONE
            requireView().findViewById<Button>(ViewIds.makeRequestButton).isEnabled = cards.isNotEmpty()

            callbackHolder.unregister(this)

            // The flags are reset first so a true value from an earlier load cannot survive a
            // reload.
            this@TransferRequestReceiverFragment.hasSuitableCards = false
            this@TransferRequestReceiverFragment.hasVisibleProducts = false

            if (cards.isNotEmpty()) {
                // hasSuitableCards depends only on card types 5, 6 or 8, so filtered cards of
                // other types fill the chooser but still leave the empty screen shown above it.
                if (cards.any { it.type == 5 || it.type == 6 || it.type == 8 }) {
                    this@TransferRequestReceiverFragment.hasSuitableCards = true
                }
            }

            // Requires an active session; the !! throws if there is none.
            val products =
                PriorMobileApp.getInstance().activeSession!!.visibilitySettings.items
            if (products.isNotEmpty()) {
                if (products.any { it.productType == 5 || it.productType == 6 || it.productType == 8 }) {
                    this@TransferRequestReceiverFragment.hasVisibleProducts = true
                }
            }

            // The empty screen is wired before it is shown, so its buttons work as soon as it is
            // visible.
            if (!hasSuitableCards) {
                setupEmptyScreen()
                showEmptyScreen()
            }

            hideProgressIfDone()
        }

        fun showEmptyScreen() {
            requireView().findViewById<View>(ViewIds.emptyScreen).visibility = View.VISIBLE
        }

        override fun onError(error: MBNetworkException) {
            callbackHolder.clear()
            hideProgressIfDone()
            goBackToStart()
        }

        private fun hideProgressIfDone() {
            if (callbackHolder.isPending) {
                setProgress(false)
            }
        }

    }

    private fun loadCards() {
        setProgress(true)
        CardLoader.load(context, CardsCallback(callbackHolder), false)
    }

    /**
     * Keeps cards with statusCode 1 that are not corporate. For example, a status-1 corporate card
     * is dropped, as is any card with another status.
     */
    class CardFilter : ItemFilter<MBankCard> {

        override fun filter(source: List<MBankCard>): List<MBankCard> {
            val result = mutableListOf<MBankCard>()
            source.forEach {
                // только карты с основным статусом, кроме корпоративных
                val isMain = it.statusCode == 1

                if (isMain && !(it.isCorp)) {
                    result.add(it)
                }
            }
            return result
        }

    }

    private fun loadRecipientInfo(paymentParameterLink: String) {
        setProgress(true)
        // The link's target parameter is passed as is to find the recipient.
        TransferStarter.loadRecipient(baseActivity, paymentParameterLink, RecipientCallback(callbackHolder))
    }

    /**
     * Does nothing but hide progress when no confirm fragment exists; the comment data is set
     * before the fragment replaces this one.
     */
    private fun openConfirmScreen() {
        setProgress(false)

        confirmFragment?.let {
            passCommentToConfirm()
            FragmentNavigator.replace(baseActivity.supportFragmentManager, R.id.amaz_content_frame, it, TransferByNumberConfirmFragment.TAG)
        }
    }

    /**
     * If the fragment is detached, fragmentManager is null and only the progress indicator is
     * hidden.
     */
    private fun goBackToStart() {
        setProgress(false)
        fragmentManager?.let {
            StartScreenNavigator.navigator.goToStart(it)
        }
    }

    /**
     * Берёт параметры из аргумента
     */
    @Throws(TransferRequestRequisitesParser.ParserConsistencyException::class)
    private fun parseRequisitesFromArguments() {
        // A missing argument leaves the requisites null, and onResume then returns to the start
        // screen.
        val paymentParameterLinkBundleKey = arguments?.getString("paymentParameterLinkBundleKey")
        paymentParameterLinkBundleKey?.let {
            transferRequestRequisites = TransferRequestRequisitesParser.parseLink(it)
            // The !! holds because the line above has just assigned the value.
            targetIso = IsoConverter().convert(transferRequestRequisites!!.currency)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_transfer_request_receiver, container, false)
    }

    private fun setupEmptyScreen() {
        // All three views are looked up inside the empty-screen container, not in the fragment
        // root.
        val addProductsButton = requireView().findViewById<View>(ViewIds.emptyScreen).findViewById<Button>(R.id.addProposalButton)
        val editProductsHint = requireView().findViewById<View>(ViewIds.emptyScreen).findViewById<TextView>(R.id.editProductsStatusHintView)
        val showProductsButton = requireView().findViewById<View>(ViewIds.emptyScreen).findViewById<TextView>(R.id.productsView)

        addProductsButton.setOnClickListener {
            AddCardAction(baseActivity, VisibilitySettingsAction(true, true, true), AnalyticsUISources.PRODUCT_ORDERS_BOTTOM_SHEET).execute()
        }

        showProductsButton.setOnClickListener {
            FragmentNavigator.replace(fragmentManager, R.id.amaz_content_frame, ProductVisibilityFragment.newInstance(), ProductVisibilityFragment.FRAGMENT_TAG)
        }

        // Without visible products, both the hint and the hidden-products button disappear.
        if (!hasVisibleProducts) {
            //кнопка "скрытые продукты" скрыта
            editProductsHint.visibility = View.GONE
            showProductsButton.visibility = View.GONE
        }

        //предотвращение "проваливания" кликов до списка продуктов
        requireView().findViewById<View>(ViewIds.emptyScreen).setOnClickListener { }
    }

    private fun setTitle() {
        baseActivity.setTitle(R.string.transfer_request_receiver_title, true)
    }

    private fun setupForm() {
        val amountEditText = requireView().findViewById<MaterialEditText>(ViewIds.amountEditText)
        // The watcher bounds input between 0.0 and 9.999999999E7 using the BYN denomination.
        amountEditText.addTextChangedListener(AmountTextWatcher(amountEditText, Denomination.getBelIso().description, 0.0, 9.999999999E7, null))
        // A view rebuilt from the back stack (e.g. back from the confirm screen) keeps the amount the
        // user left; only an empty field takes the link's amount.
        if (amountEditText.text.isNullOrEmpty()) {
            amountEditText.setText(transferRequestRequisites!!.amount)
        }

        // The currency label is always BYN, whatever currency the link names.
        requireView().findViewById<TextView>(ViewIds.isoName).text = Iso.BYN.description

        requireView().findViewById<Button>(ViewIds.makeRequestButton).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // The amount is checked against the selected card before any network call is made.
                val amountZ = AmountFormatter.parse(requireView().findViewById<MaterialEditText>(ViewIds.amountEditText).text.toString())
                if (isAmountValid(amountZ)) {
                    startTransfer(amountZ)
                }
            }
        })

        // The info text depends on the chosen card: Visa Platinum cards get the recipient-only
        // hint, and every other card gets the general one.
        requireView().findViewById<ProductChoosePaymentViewDarkTheme>(ViewIds.cardChooser).setCardChooseListenerOneTimeCalled(object : ProductChoosePaymentView.CardChooseListener {
            override fun onCardChosen(product: MBProduct?) {
                requireView().findViewById<TextView>(ViewIds.infoTextView).text = if (product is MBankCard && product.isVisaPlatinum) {
                    resources.getString(R.string.transfer_add_comment_info_for_recipient)
                } else {
                    resources.getString(R.string.transfer_add_comment_info_for_all)
                }
            }
        })
    }

    /**
     * The available amount is the card's price for a BYN card; otherwise it is the first BYN
     * equivalent, falling back to price. For example, with 100 available, 0 fails as non-positive
     * and 150 fails as too large, while a Visa Platinum card passes both.
     */
    private fun isAmountValid(amount: Double): Boolean {
        val sourceCard = requireView().findViewById<ProductChoosePaymentView>(ViewIds.cardChooser).selectedProduct as MBankCard
        val availableAmount = if (Iso.isBelarusCurr(sourceCard.iso)) {
            sourceCard.price
        } else {
            sourceCard.getEquivalents().firstOrNull { Iso.isBelarusCurr(it.currency) }?.amount ?: sourceCard.price
        }

        if (!sourceCard.isVisaPlatinum) {
            if (amount <= 0) {
                ConfirmDialog(baseActivity, R.string.transfer_request_receiver_error_input_sum_less_zero).show()
                return false
            } else if (amount > availableAmount) {
                ConfirmDialog(baseActivity, R.string.transfer_request_receiver_error_input_sum_more_available).show()
                return false
            }
        }

        return true
    }

    /**
     * The card and recipient loads run together, and both report through the shared
     * callbackHolder.
     */
    private fun startRequest() {
        if (transferRequestRequisites != null) {
            loadCards()
            loadRecipientInfo(transferRequestRequisites!!.target)
        } else {
            goBackToStart()
        }
    }

    /**
     * cvv is null on the first attempt and set only when the CVV dialog retries after a handled
     * error.
     */
    private fun startTransfer(amount: Double, cvv: String? = null) {
        setProgress(true)
        val sourceCard = requireView().findViewById<ProductChoosePaymentViewDarkTheme>(ViewIds.cardChooser).selectedProduct
        TransferInvoker.send(
            sourceCard, transferRequestRequisites!!, baseActivity,
            TransferRequestReceiverFragmentStartTransferClosure(this@TransferRequestReceiverFragment, amount, cvv)
        )
    }

    /**
     * onResume fires on every return to this screen, so the guard stops the form from being set up
     * twice on one view.
     */
    override fun onResume() {
        super.onResume()
        if (isFormSetUp) {
            return
        }
        try {
            // This runs once per view, so the link is parsed and the form and loaders are set
            // up again only after the view is recreated.
            parseRequisitesFromArguments()
        } catch (e: TransferRequestRequisitesParser.ParserConsistencyException) {
            // After a parse failure, execution stops here without reaching the check below.
            goBackToStart()
            return
        }
        // Form setup needs requisites and a usable target currency; anything else falls back to
        // the start screen.
        if (transferRequestRequisites != null && targetIso != null && targetIso != Iso.NO_ISO) {
            setTitle()
            setupForm()
            startRequest()
            isFormSetUp = true
        } else {
            goBackToStart()
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared here so the next created view parses the link and sets up its form again.
        isFormSetUp = false
    }

}
