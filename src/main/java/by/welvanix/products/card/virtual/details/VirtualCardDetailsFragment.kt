/*
 * Shows a virtual card's details screen. It covers a card view whose number can be fetched, shown,
 * masked again and copied, a CVV request, a PIN-unlock banner, a main-card star in the toolbar and
 * a grid of actions that open other screens. The card arrives as a Serializable argument, and
 * onActivityCreated runs setup in a fixed order: background fade, title, toolbar star, then
 * bindCardView, which builds the block dialog, the action grid and the unlock banner. The block
 * dialog and the action list both follow card.statusCode; the lock and unlock callbacks change
 * that status in place and rebuild both through setupActionList. Network calls go through
 * CardLoader and CardBlocker, and their inner callbacks clear the loading state and report to a
 * CardEventManager.
 */
package by.welvanix.products.card.virtual.details

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.TransitionDrawable
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import by.welvanix.analytics.AnalyticsUISources
import by.welvanix.products.ProductActionItem
import by.welvanix.products.card.pin.SetEPinFragment
import by.welvanix.ui.list.ActionItem
import by.st.mbank_utils.exceptions.MBNetworkException
import by.st.priormobile.PriorMobileApp
import by.st.priormobile.R
import by.st.priormobile.beans.crm.forms.items.CrmFormItemBean
import by.st.priormobile.dialogs.products.ProductSettingDialog
import by.st.priormobile.fragments.crm.forms.CrmFormFragment
import by.st.priormobile.fragments.history.ProductHistoryFragment
import by.st.priormobile.fragments.payments.PaymentMainFragment
import by.st.priormobile.fragments.product.ProductIbanInfoFragment
import by.st.priormobile.fragments.product.limits.ProductLimitsPagerFragment
import by.st.priormobile.fragments.transfer.TransferTypeFragment
import by.st.priormobile.utils.action.Action

import app.auth.AcodeDialogHost
import app.auth.AnalyticsEvent
import app.auth.AnimatedAlertAnimator
import app.auth.BasePriorActivity
import app.auth.BottomSheetCommonDialogFragment
import app.auth.CardBlocker
import app.auth.CardEventManager
import app.auth.CardLoader
import app.auth.CardTypeChecker
import app.auth.CardUpdateEvent
import app.auth.ConfirmCallback
import app.auth.ConfirmDialog
import org.greenrobot.eventbus.EventBus
import app.auth.CurrencyCashAdapter
import app.auth.DepositApi
import app.auth.DepositOpenCallback
import app.auth.ErrorLogger
import app.auth.FragmentNavigator
import app.auth.IconFactory
import app.auth.ListItem
import app.auth.MainCardSetter
import app.auth.MakeTransferRequestDialog
import app.auth.MessageDialogBuilder
import app.auth.ProductBaseCallback
import app.auth.ProductBaseFragment
import app.auth.ProductEvent
import app.auth.ResultCallback
import app.auth.ScreenTracker

import by.welvanix.ui.view.card.virtual.VirtualCardView
import android.widget.TextView

import selmenix.MBankCard

class VirtualCardDetailsFragment : ProductBaseFragment() {

    /**
     * Each of these getters looks the view up again on every access, and requireView throws if it
     * is called before onCreateView or after the view is destroyed.
     */
    private val cardView: VirtualCardView get() = requireView().findViewById<VirtualCardView>(R.id.cardView)!!
    private val unlockView: View get() = requireView().findViewById<View>(R.id.unlockView)!!
    private val unlockText: TextView get() = requireView().findViewById<TextView>(R.id.unlockText)!!
    private val unlockButton: View get() = requireView().findViewById<View>(R.id.unlockButton)!!
    private val actionList: RecyclerView get() = requireView().findViewById<RecyclerView>(R.id.actionList)!!
    companion object launcher {
        val TAG: String = VirtualCardDetailsFragment::class.java.getName()
        val fragmentTag: String get() = TAG

        /**
         * Private to the companion, yet the nested action classes below call it directly, because
         * they have no fragment reference of their own. Every screen they open is added into
         * amaz_content_frame.
         */
        private fun addFragment(
            activity: BasePriorActivity, fragment: Fragment,
            tag: String
        ) {
            val fragmentManager = activity.supportFragmentManager
            FragmentNavigator.add(fragmentManager, R.id.amaz_content_frame, fragment, tag)
        }

        /**
         * The card is stored under "bundleKey", the same key onActivityCreated reads back, so the
         * two must stay in step.
         */
        fun newInstance(card: MBankCard): VirtualCardDetailsFragment {
            val arguments = Bundle()
            arguments.putSerializable("bundleKey", card)

            val dialog = VirtualCardDetailsFragment()
            dialog.setArguments(arguments)

            return dialog
        }
    }

    /**
     * The card is set once from the arguments, but lock and unlock callbacks, the settings dialog
     * and the main-card callback change its fields in place afterwards.
     */
    private lateinit var card: MBankCard
    /**
     * Assigned in bindCardView; onPause and showCardNumber use it, so bindCardView must have run
     * first.
     */
    private lateinit var hideNumberRunnable: Runnable

    private val handler = Handler()
    /**
     * Holds the full number once CardNumberCallback succeeds. While it is null, the card shows the
     * number from getRawCardNumber and a "get number" action.
     */
    private var cardNumber: String? = null
    private lateinit var animatedAlertAnimator: AnimatedAlertAnimator
    private lateinit var adapter: CurrencyCashAdapter
    /**
     * Rebuilt by createBlockCardDialog on each setupActionList call; BlockAction instances keep
     * the dialog current at the time they were built.
     */
    private lateinit var blockCardDialog: BottomSheetCommonDialogFragment
    private lateinit var cardEventManager: CardEventManager
    private lateinit var eventBus: EventBus

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        cardEventManager = CardEventManager(true)

        eventBus = PriorMobileApp.getAppDependencies()

        val bundle = getArguments()

        // A missing argument makes this non-null cast throw, so the fragment must be created
        // through newInstance.
        card = bundle?.getSerializable("bundleKey") as MBankCard

        // This order matters: card is read first, and setupMainCardButton and bindCardView read
        // card fields. bindCardView also assigns hideNumberRunnable and the block dialog that
        // later steps rely on.
        setupBackgroundTransition()
        updateTitle()
        setupMainCardButton()
        bindCardView()

        // bindCardView has already shown the raw number; the fetched number replaces it through
        // CardNumberCallback, and the request is made only while no number has been fetched.
        if (cardNumber == null) {
            requestCardNumber()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_virtual_card, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()

        // The screen-tracking stop is paired with onResume's start, but here it runs on destroy
        // rather than on pause.
        ScreenTracker.onStop(baseActivity)
    }

    override fun onDestroyView() {
        (getActivity() as BasePriorActivity).clearToolbar()

        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()

        ScreenTracker.onResume(baseActivity)
    }

    override fun onPause() {
        super.onPause()

        // Drops any pending re-mask so it cannot touch the card view while the fragment is paused;
        // nothing reposts it on resume.
        handler.removeCallbacks(hideNumberRunnable)
    }

    /**
     * The type received here is the code that setupUnlockView passes in, the card's objectId as an
     * Int, carried through PinConfirmListener or PinRetryListener.
     */
    fun showPinDialog(type: Int) {
        CardLoader.unlockPin(
            context!!,
            type,
            PinUnlockCallback(baseActivity, type)
        )
    }

    /**
     * The sheet offers the temporary lock for the status UnlockCallback sets (1), and the unlock
     * for the status TemporaryLockCallback sets (2); both offer the permanent lock. For any other
     * status the item list stays null.
     */
    fun createBlockCardDialog() {
        val blockedActions = listOf(UnlockAction(this), PermanentLockAction(this))
        val unblockedActions = listOf(TemporaryLockAction(this), PermanentLockAction(this))
        var actionList: List<ActionItem>? = null
        when (card.statusCode) {
            1 -> actionList = unblockedActions
            2 -> actionList = blockedActions
        }

        val builder = BottomSheetCommonDialogFragment.Builder()
        builder.setTitle(R.string.block_card_dialog_title)
        builder.setItems(actionList)

        blockCardDialog = builder.build()
    }

    fun setupActionList() {
        // The dialog must exist before buildActionItems, because each BlockAction is built with a
        // reference to blockCardDialog, which is lateinit.
        createBlockCardDialog()

        // Three columns, laid out vertically: a seven-item list fills rows of 3, 3 and 1.
        val gridLayoutManager = GridLayoutManager(activity, 3, RecyclerView.VERTICAL, false)
        actionList.layoutManager = gridLayoutManager

        adapter = CurrencyCashAdapter(activity, buildActionItems())
        actionList.adapter = adapter

        // The CVV listener is set again on every rebuild, which replaces the previous one.
        cardView.setGetCvvCallback(View.OnClickListener { requestCvv() })
    }


    /**
     * Order decides grid position. The reissue item comes first whenever there is a form id, and
     * it is the only item using the primary theme. For statusCode 1 the list is block, history,
     * payment, checks, then optional transfer, transfer request and deposit, then limits. Any
     * other status gets only block, history and checks. Account info and at most one e-PIN item
     * follow in both cases. For example, statusCode 1 with no reissue form, transferable, not
     * Belcard Mir or Maestro, not depositable and epin 0 gives seven items.
     */
    fun buildActionItems(): List<ListItem> {
        val activity = getActivity() as BasePriorActivity

        val primaryTheme = ProductActionItem.ColorTheme(R.color.white)
        val secondaryTheme =
            ProductActionItem.ColorTheme(R.color.white, R.color.white)

        val result: MutableList<ListItem> = ArrayList()

        if (!card.reissueFormId.isNullOrEmpty()) {
            result.add(
                ProductActionItem(
                    R.string.products_action_reissue_card,
                    R.drawable.ic_reissue,
                    ReissueAction(activity, card),
                    primaryTheme
                )
            )
        }

        if (card.statusCode == 1) {
            result.add(
                ProductActionItem(
                    R.string.products_action_block_card,
                    R.drawable.ic_block,
                    BlockAction(activity, card, blockCardDialog),
                    secondaryTheme
                )
            )
            result.add(
                ProductActionItem(
                    R.string.products_action_history,
                    R.drawable.ic_history_large,
                    HistoryAction(activity, card),
                    secondaryTheme
                )
            )
            result.add(
                ProductActionItem(
                    R.string.products_action_payment,
                    R.drawable.ic_payment,
                    PaymentAction(activity, card),
                    secondaryTheme
                )
            )
            result.add(
                ProductActionItem(
                    R.string.products_action_checks,
                    R.drawable.ic_checks,
                    ChecksAction(activity, card),
                    secondaryTheme
                )
            )

            if (CardTypeChecker.isTransferable(card)) {
                result.add(
                    ProductActionItem(
                        R.string.products_action_transfers,
                        R.drawable.ic_transfer,
                        TransferAction(activity, card),
                        secondaryTheme
                    )
                )
            }

            if (card.isBelcardMir || card.isMaestro) {
                result.add(
                    ProductActionItem(
                        R.string.payments_item_transfer_request,
                        R.drawable.ic_transfer_request_details,
                        MakeTransferRequestAction(activity, card),
                        secondaryTheme
                    )
                )
            }

            if (CardTypeChecker.isDepositable(card)) {
                result.add(
                    ProductActionItem(
                        R.string.products_action_deposit_open,
                        R.drawable.ic_deposite_open,
                        OpenDepositAction(activity, card),
                        secondaryTheme
                    )
                )
            }

            result.add(
                ProductActionItem(
                    R.string.products_action_limits_card,
                    R.drawable.ic_limits,
                    SetLimitsAction(activity, card),
                    secondaryTheme
                )
            )
        } else {
            result.add(
                ProductActionItem(
                    R.string.products_action_block_card,
                    R.drawable.ic_block,
                    BlockAction(activity, card, blockCardDialog),
                    secondaryTheme
                )
            )
            result.add(
                ProductActionItem(
                    R.string.products_action_history,
                    R.drawable.ic_history_large,
                    HistoryAction(activity, card),
                    secondaryTheme
                )
            )
            result.add(
                ProductActionItem(
                    R.string.products_action_checks,
                    R.drawable.ic_checks,
                    ChecksAction(activity, card),
                    secondaryTheme
                )
            )
        }

        result.add(
            ProductActionItem(
                R.string.products_action_account_info,
                R.drawable.ic_detail,
                InfoAction(activity, card),
                secondaryTheme
            )
        )

        // epin 2 opens the set screen with pin type 0 and epin 1 opens the change screen with pin
        // type 1. Because epin holds one value, at most one of these items is added, and only for
        // an active card.
        if (card.epin == 2 && card.isActive()) {
            result.add(
                ProductActionItem(
                    R.string.products_action_card_epin_set,
                    R.drawable.ic_epin_action_icon,
                    EPinAction(activity, card, 0),
                    secondaryTheme
                )
            )
        }
        if (card.epin == 1 && card.isActive()) {
            result.add(
                ProductActionItem(
                    R.string.products_action_card_epin_change,
                    R.drawable.ic_epin_action_icon,
                    EPinAction(activity, card, 1),
                    secondaryTheme
                )
            )
        }

        return result
    }

    fun bindCardView() {
        cardView.setCardInstance(card)
        // The settings dialog reports back through CardSettingsCallback, which updates the card,
        // the name shown on the card view and the toolbar star.
        cardView.setCardSettingsCallback(View.OnClickListener {
            ProductSettingDialog(
                context,
                card,
                CardSettingsCallback()
            ).show2()
        })

        // Checks cardNumber when it runs, not when it is created, so it masks whatever number was
        // fetched last.
        hideNumberRunnable = Runnable { if (cardNumber != null) maskCardNumber(cardNumber!!) }

        if (cardNumber != null) {
            maskCardNumber(cardNumber!!)
        } else {
            showMaskedNumber()
        }

        // setupActionList also rebuilds the block dialog from the current status, and
        // setupUnlockView shows the banner only when the PIN is blocked.
        setupActionList()
        setupUnlockView()
    }

    fun showMaskedNumber() {
        // The tap action starts a fresh number request, which leads to CardNumberCallback and then
        // maskCardNumber.
        cardView.setCardNumber(card.getRawCardNumber())
        cardView.setCopyNumberAction(
            R.string.product_card_virtual_action_get_number_text,
            View.OnClickListener { requestCardNumber() })
    }

    fun postCardUpdate() {
        // Lets other screens that listen for CardUpdateEvent refresh after a lock state change.
        eventBus.post(CardUpdateEvent(true))
    }

    /**
     * Called after the full number is put on the card view. Each call posts another hide, 30
     * seconds later, without removing earlier ones.
     */
    fun showCardNumber(number: String) {
        // Masks the number again after 30 seconds
        handler.postDelayed(hideNumberRunnable, 30000)

        // While the number is shown, the action copies it and reports the copy to
        // cardEventManager; maskCardNumber later swaps the action back to "show".
        cardView.setCopyNumberAction(
            R.string.product_card_virtual_action_copy_number_text,
            View.OnClickListener {
                cardEventManager.copyNumber()
                copyToClipboard("clpLabel", number)
            })
    }

    fun copyToClipboard(label: String?, clipboardString: String?) {
        // The clip is plain text under the fixed label passed in, and the toast confirms the copy.
        val clipboardManager = baseActivity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clipData = ClipData.newPlainText(label, clipboardString)
        clipboardManager.setPrimaryClip(clipData)
        Toast.makeText(baseActivity, R.string.product_card_virtual_action_copy_number_done_text, Toast.LENGTH_SHORT)
            .show()
    }

    /**
     * Keeps the first 6 and everything from index 12 onward, with six asterisks between them. A
     * 16-digit "1234567890123456" becomes "123456******3456". A number shorter than 12 characters
     * makes substring throw.
     */
    fun maskCardNumber(number: String) {
        val firstPart = number.substring(0, 6)
        val secondPart = number.substring(12, number.length)
        val maskedNumber = String.format("%s******%s", firstPart, secondPart)

        cardView.setCardNumber(maskedNumber)
        // Tapping "show" puts the full number on the card and starts the 30-second re-mask through
        // showCardNumber.
        cardView.setCopyNumberAction(
            R.string.product_card_virtual_action_show_number_text,
            View.OnClickListener {
                cardView.setCardNumber(number)

                showCardNumber(number)
            })
    }

    fun setupUnlockView() {
        // The animator is created only on this path, and PinUnlockCallback's hide call relies on
        // it. The unlock button that leads there is wired only here.
        if (card.isPinBlocked()) {
            animatedAlertAnimator = AnimatedAlertAnimator(unlockView)
            animatedAlertAnimator.show(true)

            val textToDisplay = getString(R.string.card_pin_unlock_text)
            val attemptsLeft = card.getCurrentPinAttempts()

            // The resource string is a format with a slot for the count of remaining PIN attempts.
            val formattedText = String.format(textToDisplay, attemptsLeft)

            unlockText.setText(formattedText)

            unlockButton.setOnClickListener {
                // The card's objectId, as an Int, is the code that PinConfirmListener forwards to
                // showPinDialog and CardLoader.unlockPin.
                showUnlockDialog(
                    card.objectId.toInt()
                )
            }
        }
    }

    /**
     * Called again after the main flag changes, so the toolbar star shows the card's current
     * state.
     */
    fun setupMainCardButton() {
        val mainCardActive = IconFactory(
            baseActivity,
            R.drawable.ic_star_active, R.color.white,
            View.OnClickListener { Toast.makeText(activity, R.string.setting_main_card_error, Toast.LENGTH_SHORT).show() }
        )

        val mainCardInactive = IconFactory(
            baseActivity,
            R.drawable.ic_star, R.color.white,
            View.OnClickListener {
                // A card that is not active gets an explanation instead of the confirmation.
                // Confirming leads to MainCardConfirmListener.
                if (!card.isActive()) {
                    val messageDialog = MessageDialogBuilder(baseActivity)
                    messageDialog.setMessage(R.string.block_card_will_not_be_main)
                    messageDialog.build()
                        .show()
                } else {
                    val dialog = ConfirmDialog(
                        baseActivity,
                        getString(R.string.setting_main_card_confirm),
                        MainCardConfirmListener(),
                        getString(R.string.ok),
                        null,
                        getString(R.string.cancel),
                        getString(R.string.warning_title)
                    )
                    dialog.show()
                }
            }
        )

        // isMain != true treats both null and false as not main.
        val toolbarIconFactory =
            if (card.isMain != true) mainCardInactive else mainCardActive

        baseActivity.setToolbarActions(toolbarIconFactory)
    }

    fun updateTitle() {
        val activity = getActivity() as BasePriorActivity
        activity.clearTitle()

        val titleFormat = getString(R.string.products_card_title_format)
        // The brand is put into the title format string, and the old title is cleared first.
        val title = titleFormat.format(card.getBrand())

        activity.setTitle(title, true)
    }

    fun setupBackgroundTransition() {
        val context = getActivity() as BasePriorActivity

        val transitionDrawables = arrayOf<Drawable?>(
            ContextCompat.getDrawable(context, R.color.transparent),
            ContextCompat.getDrawable(context, R.color.fragment_virtual_card_details_background)
        )

        // Cross-fades from transparent to the screen's background colour over 500 ms. The safe
        // call skips the fade when the fragment has no view.
        val transitionDrawable = TransitionDrawable(transitionDrawables)
        transitionDrawable.setCrossFadeEnabled(true)

        val view = view

        view?.background = transitionDrawable
        transitionDrawable.startTransition(500)
    }

    fun showUnlockDialog(type: Int) {
        val dialog = ConfirmDialog(
            baseActivity,
            R.string.card_pin_unlock_dialog_text,
            PinConfirmListener(type),
            R.string.card_pin_unlock_dialog_confirm,
            null,
            R.string.card_pin_unlock_dialog_close,
            null
        )
        dialog.show()
    }

    /**
     * Opens the reissue CRM form filled with the card's reissue form id and external id.
     * buildActionItems adds this only when that form id is not empty.
     */
    class ReissueAction(private val activity: BasePriorActivity, private val card: MBankCard) : Action {
        override fun execute() {
            val overlayItem = CrmFormItemBean()
            overlayItem.setFormId(card.getReissueFormId())
            overlayItem.setFormName(activity.getString(R.string.products_action_reissue_card))

            val FRAGMENT =
                CrmFormFragment.createFromItemWithCard(R.id.amaz_content_frame, overlayItem, card.getExternalId())
            addFragment(activity, FRAGMENT, CrmFormFragment.TAG)
        }
    }

    class HistoryAction(private val activity: BasePriorActivity, private val card: MBankCard) : Action {
        override fun execute() {
            // The second argument is the only difference from ChecksAction: 0 here, 1 there, with
            // the same card and tag.
            val FRAGMENT =
                ProductHistoryFragment.newInstanceForCard(card.objectId, 0)
            addFragment(activity, FRAGMENT, ProductHistoryFragment.TAG)
        }
    }

    class ChecksAction(private val activity: BasePriorActivity, private val card: MBankCard) : Action {
        override fun execute() {
            val FRAGMENT =
                ProductHistoryFragment.newInstanceForCard(card.objectId, 1)
            addFragment(activity, FRAGMENT, ProductHistoryFragment.TAG)
        }
    }

    class PaymentAction(private val activity: BasePriorActivity, private val card: MBankCard) : Action {
        override fun execute() {
            val fragment = PaymentMainFragment.newInstance(
                card.objectId,
                false
            )
            addFragment(activity, fragment, PaymentMainFragment.TAG)
        }
    }

    class BlockAction(
        private val activity: BasePriorActivity,
        private val card: MBankCard,
        private val dialogReference: DialogFragment
    ) : Action {
        override fun execute() {
            // Statuses 1 and 2 open the lock sheet. Status 4, the one PermanentLockCallback sets,
            // can't be undone, so it gets a message instead. Any other status does nothing.
            if (card.statusCode == 1 || card.statusCode == 2) {
                dialogReference.show(activity.supportFragmentManager, "blockCardDialogTag")
            } else if (card.statusCode == 4) {
                val messageDialog = MessageDialogBuilder(activity)
                messageDialog.setMessage(R.string.block_card_will_not_be_unlocked)
                messageDialog.build()
                    .show()
            }
        }
    }

    inner class CardSettingsCallback : ProductSettingDialog.SettingChangeListener {
        override fun onSwitcherChanged(on: Boolean) {
            // Updates the card's flag in place and redraws the toolbar star; the switch result is
            // not sent anywhere from here.
            card.setIsMain(on)
            setupMainCardButton()
        }

        override fun onNameChanged(cardName: String) {
            // An empty name keeps the existing synonym and only redraws it, so a card is never
            // left without a name.
            if (cardName.isEmpty()) {
                cardView.setCardName(card.synonym)
            } else {
                card.synonym = cardName
                cardView.setCardName(cardName)
            }
        }
    }

    inner class PinUnlockCallback(private val context: Context, private val code: Int) :
        ResultCallback<Boolean> {
        /**
         * A null result makes the !! throw; false offers a retry with the same code.
         */
        override fun onSuccess(result: Boolean?) {
            if (!result!!) {
                showRetryDialog()
            } else {
                // On success it broadcasts a card update and hides the banner that setupUnlockView
                // showed.
                val eventBus = PriorMobileApp.getAppDependencies()
                eventBus.post(CardUpdateEvent(true))

                animatedAlertAnimator.hide(true)
            }
        }

        override fun onError(e: MBNetworkException) {
            ErrorLogger.log(e)
            showRetryDialog()
        }

        /**
         * The retry button goes through PinRetryListener back into showPinDialog with the same
         * code, so the user can retry any number of times.
         */
        fun showRetryDialog() {
            val dialog = ConfirmDialog(
                context,
                R.string.card_pin_unlock_error_dialog_text,
                PinRetryListener(code),
                R.string.card_pin_unlock_error_dialog_retry,
                null,
                R.string.card_pin_unlock_error_dialog_close,
                null
            )

            dialog.show()
        }
    }

    inner class PinRetryListener(private val code: Int) : ConfirmCallback {
        override fun onPerform() {
            showPinDialog(code)
        }
    }

    inner class PinConfirmListener(private val code: Int) : ConfirmCallback {
        override fun onPerform() {
            showPinDialog(code)
        }
    }


    inner class MainCardConfirmListener : ConfirmCallback {
        override fun onPerform() {
            // Setting the main card is started by registering a MainCardCallback with the app's
            // bus registry; its result comes back through that callback.
            val app = PriorMobileApp.getAppFromCompanion()
            val registry = app.busRegistry
            registry.register(MainCardCallback())
        }
    }

    inner class CardNumberCallback : ResultCallback<String> {
        /**
         * The loading state is cleared and the event manager told before the number is stored and
         * shown masked.
         */
        override fun onSuccess(result: String) {
            setLoading(false)

            cardEventManager.completeNumberRequest()

            // Storing the number lets hideNumberRunnable and a later bindCardView mask it again,
            // instead of showing the raw number.
            cardNumber = result
            maskCardNumber(result)
        }

        override fun onError(error: MBNetworkException) {
            setLoading(false)

            cardEventManager.failNumberRequest()

            showError(error)
        }
    }

    class MakeTransferRequestAction(
        private val activity: BasePriorActivity, private val card: MBankCard
    ) : Action {
        override fun execute() {
            // The analytics event is sent before the transfer-request dialog opens.
            AnalyticsEvent(AnalyticsUISources.CARD_DETAILS_SCREEN).send()

            MakeTransferRequestDialog.show(activity.supportFragmentManager, card)
        }
    }

    class TransferAction(private val acitivty: BasePriorActivity, private val card: MBankCard) : Action {
        override fun execute() {
            val FRAGMENT = TransferTypeFragment.newInstance(card.objectId, false)
            addFragment(acitivty, FRAGMENT, TransferTypeFragment.TAG)
        }
    }

    /**
     * buildActionItems passes its BasePriorActivity here, so that activity meets AcodeDialogHost.
     * Loading is turned on before the call, and DepositOpenCallback gets the card's external id.
     */
    class OpenDepositAction(private val activity: AcodeDialogHost, private val card: MBankCard) : Action {
        override fun execute() {
            activity.getLoadingIndicator().setLoading(true)
            DepositApi.openDeposit(activity, DepositOpenCallback(activity, card.externalId))
        }
    }

    class SetLimitsAction(private val acitivty: BasePriorActivity, private val card: MBankCard) : Action {
        override fun execute() {
            val FRAGMENT = ProductLimitsPagerFragment.newInstance(card.objectId)
            addFragment(acitivty, FRAGMENT, ProductLimitsPagerFragment.TAG)
        }
    }

    class InfoAction(private val activity: BasePriorActivity, private val card: MBankCard) : Action {
        override fun execute() {
            val FRAGMENT = ProductIbanInfoFragment.newInstance(
                card.objectId,
                1
            )
            addFragment(activity, FRAGMENT, ProductIbanInfoFragment.TAG)
        }
    }

    class EPinAction(
        private val activity: BasePriorActivity,
        private val card: MBankCard,
        private val pinType: Int
    ) : Action {
        override fun execute() {
            // This fragment's TAG is passed to the e-PIN screen, and the screen is added under the
            // literal tag "SetEPinFragment" rather than a TAG constant.
            val fragment = SetEPinFragment.newInstance(
                card.objectId,
                pinType,
                TAG
            )
            addFragment(activity, fragment, "SetEPinFragment")
        }
    }

    inner class CvvRequestCallback : ResultCallback<Boolean> {
        override fun onSuccess(result: Boolean) {
            onCvvSent(result)
        }

        /**
         * A network failure counts as a failed CVV request, just like a false result in onCvvSent.
         */
        override fun onError(error: MBNetworkException) {
            cardEventManager.failCvvRequest()

            setLoading(false)
            showError(error)
        }

        fun onCvvSent(result: Boolean) {
            // The done dialog shows only for a true result; a false one clears the loading and
            // tells the user that the CVV was not sent.
            if (result) {
                cardEventManager.completeCvvRequest()

                setLoading(false)

                val dialog = ConfirmDialog(
                    baseActivity,
                    getString(R.string.product_card_virtual_action_send_cvv_done_text)
                )

                dialog.show()
            } else {
                cardEventManager.failCvvRequest()

                setLoading(false)

                MessageDialogBuilder(baseActivity)
                    .setMessage(R.string.error_message_common)
                    .build()
                    .show()
            }
        }
    }

    /**
     * Bound to the card's objectId at construction, which needs card to be set already.
     */
    inner class MainCardCallback : ProductBaseCallback(baseActivity, card.objectId) {
        override fun onError(exception: MBNetworkException) {
            showError(exception)
        }

        override fun onSuccess(result: Any?) {
            onMainCardSet(result as Boolean)
        }

        /**
         * Only true changes anything: the card flag, the stored main card, a ProductEvent
         * broadcast and the toolbar star. A false result is ignored without any message.
         */
        fun onMainCardSet(result: Boolean) {
            if (result) {
                card.setIsMain(true)

                MainCardSetter.set(getActivity(), card)

                val app = PriorMobileApp.getAppFromCompanion()
                val deps = app.dependencies
                deps.post(ProductEvent(1))

                setupMainCardButton()
            }
        }
    }

    /**
     * Offered by createBlockCardDialog only for status 1; it asks CardBlocker for type 2.
     */
    class TemporaryLockAction(val fragmentReference: VirtualCardDetailsFragment) :
        ActionItem(fragmentReference.baseActivity, false, null) {
        override val title: String
            get() = context.getString(R.string.block_card_temporary_block)

        override fun execute() {
            fragmentReference.blockCard(2, TemporaryLockCallback(fragmentReference))
        }
    }

    /**
     * Offered only for status 2; it asks CardBlocker for type 1.
     */
    class UnlockAction(val fragmentReference: VirtualCardDetailsFragment) :
        ActionItem(fragmentReference.baseActivity, false, null) {
        override val title: String
            get() = context.getString(R.string.block_card_unlock)

        override fun execute() {
            fragmentReference.blockCard(1, UnlockCallback(fragmentReference))
        }
    }

    class PermanentLockAction(val fragmentReference: VirtualCardDetailsFragment) :
        ActionItem(fragmentReference.baseActivity, false, null) {
        override val title: String
            get() = context.getString(R.string.block_card_permanent_block)

        /**
         * The sheet is closed before the warning appears, and only the positive button sends the
         * type 4 request. blockCard then closes the sheet a second time.
         */
        override fun execute() {
            fragmentReference.blockCardDialog.dismiss()

            val dialog = MessageDialogBuilder(fragmentReference.baseActivity)

            dialog.setTitle(R.string.title_warning)
            dialog.setMessage(R.string.block_card_permanent_block_info)
            dialog.setPositiveButton(
                R.string.block_card_permanent_block,
                object : ConfirmCallback {
                    override fun onPerform() {
                        fragmentReference.blockCard(4, PermanentLockCallback(fragmentReference))
                    }
                }
            )
            dialog.setNegativeButton(R.string.button_close, PermanentLockEmptyCallback)

            dialog.build()
                .show()
        }

        /**
         * The close button needs a callback, and this one does nothing, so closing the warning
         * leaves the card as it is.
         */
        object PermanentLockEmptyCallback : ConfirmCallback {
            override fun onPerform() {
            }
        }
    }

    /**
     * onError clears loading and shows the error without changing the card's status. Each subclass
     * handles a false result by only clearing loading.
     */
    abstract class LockResultCallback(val fragment: VirtualCardDetailsFragment) : ResultCallback<Boolean> {
        override fun onSuccess(result: Boolean) {
            onLockResult(result)
        }

        override fun onError(error: MBNetworkException) {
            fragment.setLoading(false)

            fragment.showError(error)
        }

        /**
         * The shared success path rebuilds the actions, posts a card update on the event bus and
         * clears the loading state. Subclasses change card.statusCode before calling it.
         */
        open fun onLockResult(result: Boolean) {
            fragment.setupActionList()

            fragment.postCardUpdate()

            fragment.setLoading(false)
        }
    }

    class TemporaryLockCallback(private val fragmentReference: VirtualCardDetailsFragment) :
        LockResultCallback(fragmentReference) {
        /**
         * The status is set before super.onLockResult, because super rebuilds the action list and
         * dialog from card.statusCode.
         */
        override fun onLockResult(result: Boolean) {
            if (!result) {
                fragmentReference.setLoading(false)
                return
            }

            fragmentReference.cardEventManager.completeLock()

            fragmentReference.card.setStatusCode(2)

            super.onLockResult(result)

            val dialog = MessageDialogBuilder(fragmentReference.baseActivity)
            dialog.setMessage(R.string.block_card_complete)
            dialog.build()
                .show()
        }
    }

    class PermanentLockCallback(private val fragmentReference: VirtualCardDetailsFragment) :
        LockResultCallback(fragmentReference) {
        /**
         * After status 4 is set, the rebuild leaves block, history, checks, info and any e-PIN
         * item, and the new dialog has a null item list. BlockAction then shows the cannot-unlock
         * message.
         */
        override fun onLockResult(result: Boolean) {
            if (!result) {
                fragmentReference.setLoading(false)
                return
            }

            fragmentReference.cardEventManager.completeLock()

            fragmentReference.card.setStatusCode(4)

            super.onLockResult(result)

            val dialog = MessageDialogBuilder(fragmentReference.baseActivity)
            dialog.setMessage(R.string.block_card_complete)
            dialog.build()
                .show()
        }
    }

    class UnlockCallback(private val fragmentReference: VirtualCardDetailsFragment) :
        LockResultCallback(fragmentReference) {
        /**
         * Status 1 makes the rebuild restore the full action set and a sheet offering temporary
         * and permanent lock.
         */
        override fun onLockResult(result: Boolean) {
            if (!result) {
                fragmentReference.setLoading(false)
                return
            }

            fragmentReference.cardEventManager.completeUnlock()

            fragmentReference.card.setStatusCode(1)

            super.onLockResult(result)

            val dialog = MessageDialogBuilder(fragmentReference.baseActivity)
            dialog.setMessage(R.string.unlock_card_complete)
            dialog.build()
                .show()
        }
    }

    /**
     * The card's current statusCode is sent with the requested type; the callback changes the
     * local status only after the request succeeds.
     */
    fun blockCard(type: Int, callback: LockResultCallback?) {
        blockCardDialog.dismiss()

        CardBlocker.block(baseActivity, card.objectId, type, card.statusCode, callback)
    }

    /**
     * Starts the number request on cardEventManager, which CardNumberCallback later completes or
     * fails.
     */
    fun requestCardNumber() {
        setLoading(true)

        cardEventManager.startNumberRequest()

        // Both requests turn the card's objectId into an Int for CardLoader.
        val accountId = card.objectId.toInt()
        CardLoader.requestCardNumber(baseActivity, accountId, CardNumberCallback())
    }

    fun requestCvv() {
        // Every start must end in completeCvvRequest or failCvvRequest, which CvvRequestCallback
        // does on all of its paths.
        cardEventManager.startCvvRequest()

        setLoading(true)

        val accountId = card.objectId.toInt()
        CardLoader.requestCvv(baseActivity, accountId, CvvRequestCallback())
    }
}
