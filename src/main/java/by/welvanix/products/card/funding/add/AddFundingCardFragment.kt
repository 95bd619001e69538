/*
 * Screen for adding a funding card, driving a two-step server exchange. The add button reads the
 * entered card and submitCard() sends it to FundingCardService.addCard; the returned
 * AuthorizationRequest opens Activity3Ds under REQUEST_CODE, and its OK result goes through
 * submitAuthorization() to confirmAuthorization, which ends on the complete screen or the error
 * screen. cardNumberLast4, set when the card is submitted, is the state shared by every result
 * screen. The scan button either opens a camera/NFC choice sheet or starts the camera scanner
 * directly, and scanned cards come back through onActivityResult into the entry view.
 */
package by.welvanix.products.card.funding.add

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.OnClick
import by.welvanix.scanner.card.BankCard
import by.welvanix.scanner.card.BankCardScannerActivity
import by.welvanix.ui.list.ActionItem
import by.welvanix.ui.view.card.CardDataEntryView
import by.st.mbank_utils.exceptions.MBNetworkException
import by.st.priormobile.PriorMobileApp
import by.st.priormobile.R
import by.st.priormobile.ui.secure.d3s.D3SResult
import app.auth.ActionCallback
import app.auth.AddCardResponse
import app.auth.AnalyticsEventManager
import app.auth.AuthorizationRequest
import app.auth.BaseBottomSheetDialog
import app.auth.BaseDialog
import app.auth.BasePriorActivity
import app.auth.BasePriorFragment
import app.auth.CurrencyCashAdapter
import app.auth.ErrorReporter
import app.auth.FragmentNavigator
import app.auth.FundingCardAdded
import app.auth.FundingCardService
import app.auth.PermissionUtils
import app.auth.ResultCallback
import app.auth.ScanCapability
import app.auth.ScreenTracker

/**
 * Экран добавления новой карты для пополнения.
 */
class AddFundingCardFragment : BasePriorFragment() {

	@BindView(R.id.cardDataEntry)
    lateinit var cardDataEntry: CardDataEntryView

    /**
     * Assigned in onActivityCreated; it is only read in showAddError() and showAddComplete(),
     * which are reached only after a server reply.
     */
    lateinit var analyticsEventManager: AnalyticsEventManager
    /**
     * Last four digits of the submitted number, e.g. "4111111111111111" gives "1111"; a number
     * shorter than four keeps all its characters, and a null number gives "".
     */
    var cardNumberLast4: String = ""

    private fun setToolbarTitle() {
        findBaseActivity()?.setToolbarTitle(R.string.funding_card_toolbar_text, true)
    }

    private fun startAuthorization(request: AuthorizationRequest) {
        setLoading(false)
        // Loading is cleared first because the web page takes over in another activity; the
        // request's md, request3Ds and url go to Activity3Ds as extras.
        Activity3Ds.start(baseActivity, REQUEST_CODE, request.md, request.request3Ds, request.url)
    }

    private fun submitCard(
            card: BankCard?) {
        // A null card from the entry view does nothing: no request is sent and the loading state
        // is untouched.
        if (card != null) {
            setLoading(true)
            // Stored before the network call so the error and complete screens can show it
            // whichever way the request ends.
            cardNumberLast4 = card.cardNumber?.takeLast(4) ?: ""
            FundingCardService.addCard(context!!, card.cardNumber, card.cvc, card.expireMonth.toString(),
                    card.expireYear.toString(), object : ResultCallback<AuthorizationRequest> {
                override fun onSuccess(result: AuthorizationRequest?) {
                    if (result != null) {
                        startAuthorization(result)
                    }
                }

                override fun onError(e: MBNetworkException?) {
                    if (e != null) {
                        handleError(e)
                    }
                }

            })
        }
    }

    /**
     * Used when the first step, addCard, fails; unlike showAddError() it records no analytics
     * error, but it opens the same error screen.
     */
    private fun handleError(e: Throwable) {
        setLoading(false)
        ErrorReporter.report(e)
        // The error screen replaces this fragment in the content frame, so this screen leaves the
        // frame.
        val fragment = FundingCardAddErrorFragment.newInstance(cardNumberLast4)
        FragmentNavigator.replaceFragment(activity?.supportFragmentManager, R.id.amaz_content_frame, fragment,
                FundingCardAddErrorFragment.TAG)
    }

    /**
     * Second step: sends the MD and PaRes returned by the 3-D Secure page to the server to finish
     * adding the card.
     */
    private fun submitAuthorization(result: D3SResult?) {
        if (result != null) {
            setLoading(true)
            FundingCardService.confirmAuthorization(context!!, result.md, result.paRes,
                    object : ResultCallback<AddCardResponse> {
                        override fun onSuccess(result: AddCardResponse) {
                            // The card id from the server goes to the complete screen together
                            // with the stored last four digits.
                            showAddComplete(FundingCardAdded(result.cardId))
                        }

                        override fun onError(error: MBNetworkException) {
                            showAddError(error)
                        }

                    })
        }
    }

    /**
     * Handles a failed confirmation: stops loading, tracks the error, reports it and then shows
     * the shared error screen.
     */
    private fun showAddError(e: Throwable) {
        setLoading(false)
        analyticsEventManager.trackError()
        ErrorReporter.report(e)
        showErrorScreen()
    }

    /**
     * Also reached directly when the 3-D Secure screen returns RESULT_CANCELED, so a cancelled or
     * failed authorization ends here with no server call.
     */
    private fun showErrorScreen() {
        val fragment = FundingCardAddErrorFragment.newInstance(cardNumberLast4)
        FragmentNavigator.replaceFragment(activity?.supportFragmentManager, R.id.amaz_content_frame,
                fragment, FundingCardAddErrorFragment.TAG)
    }

    private fun showAddComplete(result: FundingCardAdded) {
        setLoading(false)
        analyticsEventManager.trackSuccess()
        val fragment = FundingCardAddCompleteFragment.newInstance(cardNumberLast4, result.cardId)
        FragmentNavigator.replaceFragment(activity?.supportFragmentManager, R.id.amaz_content_frame,
                fragment, FundingCardAddCompleteFragment.TAG)
    }

    private fun setupScanButton() {
        PriorMobileApp.appInstance.isFeatureOneEnabled()
        // При доступном NFC предлагается выбор способа сканирования карты
        if (ScanCapability.isNfcAvailable(baseActivity)) {
            // The choice sheet is shown through the activity's fragment manager, so its items
            // start the scanner and request permission from the activity, not from this fragment.
            cardDataEntry.setScanButtonClickListener(ScanButtonClickListener((activity as BasePriorActivity)))
        } else {
            // Without NFC there is nothing to choose, so the click goes straight to the camera
            // scan, asking for camera permission first if needed.
            cardDataEntry.setScanButtonClickListener(ScanOnClickListener(this))
        }
    }

    @OnClick(R.id.addButton)
    internal fun addButtonClick(view: View) {
        // getCardData() may return null, which submitCard() treats as nothing to submit.
        submitCard(cardDataEntry.getCardData())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_add_funding_card, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Runs after the view exists, since it sets the listener on the bound cardDataEntry view.
        setupScanButton()
        analyticsEventManager = AnalyticsEventManager()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only RESULT_OK and RESULT_CANCELED are handled for the 3-D Secure request; any other
        // result code is ignored.
        if (requestCode == REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                submitAuthorization(Activity3Ds.getResult(data))
            } else if (resultCode == Activity.RESULT_CANCELED) {
                showErrorScreen()
            }
        }

        // Результат сканера банковской карты
        if (resultCode == BankCardScannerActivity.RESULT_SCANNING_SUCCESS) {
            if (data != null) {
                val card: BankCard? = BankCardScannerActivity.parseResult(data)

                if (card != null) {
                    // Fills the entry fields only; the user still has to press the add button to
                    // submit.
                    cardDataEntry.setCardData(card)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        ScreenTracker.trackResume(activity)
        setToolbarTitle()
    }

    override fun onPause() {
        super.onPause()
        ScreenTracker.trackPause(activity)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Only the first grant result is checked; an empty array, as when the request is
        // interrupted, starts nothing.
        if (requestCode == PermissionUtils.REQUEST_CAMERA) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                BankCardScannerActivity.startOptical(baseActivity, R.string.scanner_card_confirmation_funding_card_text)
            }
        }
    }

    /**
     * Used when NFC is available: each click shows a new choice sheet.
     */
    class ScanButtonClickListener(val activityReference: BasePriorActivity) : View.OnClickListener {

        override fun onClick(view: View) {
            ScanTypeBottomSheet().show(activityReference.supportFragmentManager, "TAG")
        }
    }

    /**
     * Holds the fragment to reach both its activity, for the permission check and request, and
     * baseActivity, to start the scanner.
     */
    class ScanOnClickListener(val fragmentReference: AddFundingCardFragment) : View.OnClickListener {

        override fun onClick(view: View) {
            if (PermissionUtils.hasCameraPermission(fragmentReference.activity)) {
                BankCardScannerActivity.startOptical(fragmentReference.baseActivity,
                        R.string.scanner_card_confirmation_funding_card_text)
            } else {
                PermissionUtils.requestCameraPermission(fragmentReference.activity)
            }
        }

    }

    class ScanTypeBottomSheet : BaseBottomSheetDialog() {

        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
            // Inflated with a null parent, so layout parameters from the root element of the
            // layout are not applied.
            val view = inflater.inflate(R.layout.card_scan_actions_bottom_recycler, null)
            val recycler = view.findViewById<RecyclerView>(R.id.actionsRecycler)
            recycler.layoutManager = LinearLayoutManager(activity)
            val activity = activity as BasePriorActivity
            // Each item gets its own BottomSheetDismissCallback, so whichever is chosen closes the
            // sheet after it runs; the adapter's third argument is passed as null.
            recycler.adapter = CurrencyCashAdapter(context, arrayListOf(
                    CameraScanTypeItem(activity, BottomSheetDismissCallback(this)),
                    NfcScanTypeItem(activity, BottomSheetDismissCallback(this))), null)
            return view;
        }
    }

    /**
     * Camera choice in the scan sheet; it starts the optical scanner if permission is held,
     * otherwise it only asks for it.
     */
    class CameraScanTypeItem(val activityReference: BasePriorActivity, val callback: ActionCallback<Void>?) : ActionItem(activityReference, false, callback) {

        override val title: String get() = activityReference.getString(R.string.transfer_scan_card_number_camera)

        override fun execute() {
            super.execute()
            if (PermissionUtils.hasCameraPermission(activityReference)) {
                BankCardScannerActivity.startOptical(activityReference, R.string.scanner_card_confirmation_funding_card_text)
            } else {
                PermissionUtils.requestCameraPermission(activityReference)
            }
            // Called on both branches, so the sheet closes even when only a permission request was
            // made; the scan then starts from onRequestPermissionsResult once the permission is
            // granted.
            callback?.onResult(null)
        }
    }

    class NfcScanTypeItem(val activityReference: BasePriorActivity, val callback: ActionCallback<Void>?) : ActionItem(activityReference, false, callback) {

        override val title: String get() = activityReference.getString(R.string.transfer_scan_card_number_nfc)

        override fun execute() {
            super.execute()
            // No permission check is made on this path before starting the NFC scanner.
            BankCardScannerActivity.startNfc(activityReference)

            callback?.onResult(null)
        }
    }

    /**
     * Closes the sheet on onResult only; onCancel and onError do nothing, so the sheet stays open
     * in those cases.
     */
    class BottomSheetDismissCallback(val bottomSheetDialogReference: BaseBottomSheetDialog) : ActionCallback<Void> {


        override fun onResult(result: Void?) {
            bottomSheetDialogReference.dismiss()
        }

        override fun onCancel() {

        }

        override fun onError(error: Throwable?) {

        }
    }

    companion object {

        /**
         * Identifies the 3-D Secure result in onActivityResult; it has to differ from the codes
         * the scanner and permission flows use.
         */
        private const val REQUEST_CODE = 1489
        private val CLASS_NAME: String = AddFundingCardFragment::class.java.name

        /**
         * Used by AddFundingCardActionItem as the tag when it adds this fragment.
         */
        fun getClassName(): String = CLASS_NAME

        fun newInstance(): AddFundingCardFragment {

            return AddFundingCardFragment()
        }
    }
}
