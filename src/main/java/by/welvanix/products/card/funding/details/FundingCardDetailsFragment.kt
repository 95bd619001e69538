/*
 * Shows a funding card's details screen: a product view of the card and a three-column grid of
 * actions for transfer, replenish, checks and remove. Each grid entry wraps an Action whose
 * execute does one of four things: opens a bottom sheet, replaces the activity's content frame
 * with a transfer screen, shows checks, or asks for confirmation and removes the card. The card
 * travels from newInstance through the fragment arguments and is read in onActivityCreated before
 * the grid is built, because the actions capture its id. The transfer bottom sheet gets the card
 * id through its own arguments and lists two transfer options, each of which dismisses the sheet
 * when tapped.
 */
package by.welvanix.products.card.funding.details

import androidx.fragment.app.FragmentManager

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.auth.AnalyticsEventManager
import app.auth.AppFragment
import app.auth.BaseActivity2
import app.auth.BaseDialog
import app.auth.BooleanEvent
import app.auth.BottomSheetDialog
import app.auth.CardRemoveHelper
import app.auth.ConfirmCallback
import app.auth.ConfirmDialog
import app.auth.CurrencyCashAdapter
import app.auth.ErrorReporter
import app.auth.FragmentNavigator
import app.auth.ListItem
import app.auth.ActionCallback
import app.auth.ResultCallback
import butterknife.BindView
import by.welvanix.products.ProductActionItem
import by.welvanix.products.card.funding.check.FundingCardChecksFragment
import by.welvanix.ui.list.ActionItem
import by.st.mbank_utils.exceptions.MBNetworkException
import by.st.priormobile.PriorMobileApp
import by.st.priormobile.R
import by.st.priormobile.fragments.transfer.by_card.TransferByCardFragment
import by.st.priormobile.fragments.transfer.by_number.TransferByNumberFragment
import by.st.priormobile.utils.action.Action
import by.st.priormobile.views.ProductView
import selmenix.MBankCard

/**
 * Funding card details screen.
 */
class FundingCardDetailsFragment : AppFragment() {

    @BindView(R.id.actionList)
    lateinit var actionList: RecyclerView

    @BindView(R.id.rootLayout)
    lateinit var rootLayout: View

    @BindView(R.id.productView)
    lateinit var productView: ProductView

    /**
     * Assigned from the arguments in onActivityCreated; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var card: MBankCard

    /**
     * Each tap on the transfer action replaces this with a newly shown sheet.
     */
    private var transferSheet: TransferBottomSheet? = null

    /**
     * Assigned at the end of onActivityCreated and read only when the remove flow runs.
     */
    lateinit var analyticsEventManager: AnalyticsEventManager

    /**
     * The order of items sets their grid positions: with three columns, transfers, replenish and
     * checks fill the first row and remove sits alone in the second.
     */
    private fun createActions(): MutableList<ListItem> {
        val list: MutableList<ListItem> = ArrayList<ListItem>()
        list.add(
            ProductActionItem(
                R.string.products_action_transfers,
                R.drawable.ic_transfer,
                TransferAction(this)
            )
        )
        list.add(
            ProductActionItem(
                R.string.funding_card_replenish_action_text,
                R.drawable.ic_add_money,
                ReplenishmentAction(baseActivity(), card.objectId)
            )
        )
        list.add(
            ProductActionItem(
                R.string.products_action_checks,
                R.drawable.ic_checks,
                ShowChecksAction(card.objectId, activity!!.supportFragmentManager, card)
            )
        )
        // objectId is text here, so it must parse as an Int; otherwise toInt throws
        // NumberFormatException while the list is being built.
        list.add(
            ProductActionItem(
                R.string.funding_card_remove_action_text,
                R.drawable.ic_delete_product,
                DeleteAction(card.objectId.toInt(), this)
            )
        )
        return list
    }

    /**
     * Tracks the start of removal, then asks for confirmation; only confirming leads to the
     * network call.
     */
    private class DeleteAction
    internal constructor(private val id: Int, private val fragment: FundingCardDetailsFragment) :
        Action {
        override fun execute() {
            fragment.analyticsEventManager.trackRemoveStart()
            // context!! throws if the fragment is no longer attached when the action runs.
            ConfirmDialog(
                fragment.context!!,
                R.string.funding_card_remove_text,
                ConfirmDeleteCallback(this.fragment, id),
                R.string.funding_card_remove_confirm,
                // cancelling only closes the dialog
                object : ConfirmCallback {}, R.string.funding_card_remove_cancel, null
            ).show()
        }

        // Runs the removal and turns its result into loading state, analytics, an app event and
        // navigation.
        private class ConfirmDeleteCallback(
            private val fragment: FundingCardDetailsFragment,
            private val cardId: Int
        ) : ConfirmCallback {
            override fun onConfirm() {
                // Loading is switched on here and switched off in both the success and the error
                // handler.
                fragment.setLoading(true)
                val context = fragment.context
                if (context != null) {
                    CardRemoveHelper.removeCard(
                        context,
                        cardId,
                        object : ResultCallback<Any> {
                            override fun onSuccess(data: Any) {
                                // The helper's result must be a Boolean, or this cast throws
                                // ClassCastException.
                                onDeleteResult(data as Boolean)
                            }

                            override fun onError(exception: MBNetworkException) {
                                // The label reaches the enclosing callback's private handler from
                                // inside the anonymous object.
                                this@ConfirmDeleteCallback.onDeleteError(exception)
                            }
                        })
                }
            }

            private fun onDeleteError(exception: MBNetworkException) {
                fragment.setLoading(false)
                fragment.showError(exception)
                fragment.analyticsEventManager.trackRemoveError()
                ErrorReporter.report(exception)
            }

            /**
             * A false result only hides loading, so the user stays on this screen with no error
             * shown.
             */
            private fun onDeleteResult(result: Boolean) {
                fragment.setLoading(false)
                if (result) {
                    val app = PriorMobileApp.instance
                    // Posts a BooleanEvent(true) on the application's dependencies object after a
                    // successful removal.
                    app.dependencies.post(BooleanEvent(true))
                    fragment.analyticsEventManager.trackRemoveSuccess()
                    // Returns to the previous screen; if the fragment manager is null because the
                    // fragment is detached, nothing is popped.
                    fragment.fragmentManager?.popBackStack()
                }
            }
        }
    }

    /**
     * Opens the checks screen for a one-element list containing this card's id.
     */
    private class ShowChecksAction
    internal constructor(
        productId: String,
        private val supportFragmentManager: FragmentManager,
        private val card: MBankCard
    ) : Action {
        override fun execute() {
            FundingCardChecksFragment.show(
                arrayListOf(card.objectId),
                supportFragmentManager
            )
        }
    }

    /**
     * Creates and shows the transfer bottom sheet and keeps a reference to it in the fragment.
     */
    private class TransferAction
    internal constructor(private val fragment: FundingCardDetailsFragment) : Action {
        override fun execute() {
            fragment.transferSheet = fragment.createTransferSheet()
        }
    }

    /**
     * Replaces the content frame with a transfer-by-card screen built with this card as the target
     * card.
     */
    private class ReplenishmentAction
    internal constructor(
        private val activityReference: BaseActivity2,
        private val cardId: String
    ) : Action {
        override fun execute() {
            val transferFragment =
                TransferByCardFragment.createWithTargetCard(R.string.transfer_on_card, null, cardId)
            FragmentNavigator.replaceFragment(
                activityReference.supportFragmentManager,
                R.id.amaz_content_frame,
                transferFragment,
                TransferByCardFragment.FRAGMENT_TAG
            )
        }
    }

    /**
     * The id is stored under "BUNDLE_KEY", which TransferBottomSheet reads back; the two keys must
     * stay identical. The sheet is shown before it is returned.
     */
    private fun createTransferSheet(): TransferBottomSheet {
        val bundle = Bundle()
        bundle.putString("BUNDLE_KEY", card.objectId)
        val sheet = TransferBottomSheet()
        sheet.arguments = bundle
        sheet.show(activity!!.supportFragmentManager, "TAG")
        return sheet
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The key must match the one written in newInstance; a missing card makes the non-null
        // cast throw.
        card = arguments?.getSerializable("bundleKey") as MBankCard
        showTitle()
        // Must run after card is assigned, because setupActionList and createActions both read it.
        setupActionList()
        analyticsEventManager = AnalyticsEventManager()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.fragment_funding_card_details,
            container,
            false
        )
    }

    private fun showTitle() {
        val title: String =
            String.format(getString(R.string.products_card_title_format), card.brand)
        // Title example: with a brand of "X" and a format string of "Card %s", the title becomes
        // "Card X".
        baseActivity().setTitle(title, true)
    }

    private fun setupActionList() {
        productView.setProduct(card)
        // Three columns, vertical, not reversed, which gives the row layout described at
        // createActions.
        val gm = GridLayoutManager(activity, 3, RecyclerView.VERTICAL, false)
        actionList.layoutManager = gm
        // Turning off nested scrolling lets the grid move with the surrounding layout instead of
        // scrolling on its own.
        actionList.isNestedScrollingEnabled = false
        adapter = CurrencyCashAdapter(
            activity, createActions()
        )
        actionList.adapter = adapter
    }

    /**
     * Lists the transfer options for the card whose id arrives in the arguments.
     */
    class TransferBottomSheet : BottomSheetDialog() {
        override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
        ): View {
            val v: View =
                inflater.inflate(R.layout.transfer_to_card_bottom_recycler, null)
            val actionsRecycler = v.findViewById<RecyclerView>(R.id.actionsRecycler)
            actionsRecycler.layoutManager = LinearLayoutManager(activity)
            val items: MutableList<ActionItem> = ArrayList<ActionItem>()
            val fragmentActivity: BaseActivity2 = activity as BaseActivity2
            val args = arguments

            // If the arguments or the id are missing, the list stays empty and the sheet shows no
            // options.
            val cardId = args?.getString("BUNDLE_KEY")
            if (cardId != null) {
                // Each item gets its own DismissCallback bound to this sheet, so tapping either
                // option closes the sheet.
                items.add(
                    TransferOnCardActionItem(
                        cardId,
                        fragmentActivity,
                        DismissCallback(this@TransferBottomSheet)
                    )
                )
                items.add(
                    TransferByNumberActionItem(
                        cardId,
                        fragmentActivity,
                        DismissCallback(this@TransferBottomSheet)
                    )
                )
            }
            // The adapter receives only the items built above; the third argument is passed as
            // null.
            actionsRecycler.adapter = CurrencyCashAdapter(context, items, null)
            return v
        }
    }

    /**
     * Only onAction has an effect; error and result callbacks are ignored.
     */
    private class DismissCallback
        (private val bottomSheetDialogReference: BottomSheetDialog) :
        ActionCallback<Void> {
        override fun onError(t: Throwable) {}
        override fun onResult(aVoid: Void?) {}
        override fun onAction() {
            bottomSheetDialogReference.dismiss()
        }
    }

    /**
     * Calls the base execute first, then replaces the content frame with a transfer-by-card screen
     * for this card id.
     */
    private class TransferOnCardActionItem(
        cardId: String, activityReference: BaseActivity2,
        nk: ActionCallback<Void>
    ) :
        ActionItem(activityReference, false, nk) {
        private val cardId: String
        private val activityReference: BaseActivity2

        override val title: String
            get() = context.getString(R.string.transfer_on_card)

        override fun execute() {
            super.execute()
            val transferFragment =
                TransferByCardFragment.create(R.string.transfer_on_card, cardId)
            FragmentNavigator.replaceFragment(
                activityReference.supportFragmentManager,
                R.id.amaz_content_frame,
                transferFragment,
                TransferByCardFragment.FRAGMENT_TAG
            )
        }

        /**
         * Fills the two fields declared above without initializers from the constructor
         * parameters.
         */
        init {
            this.cardId = cardId
            this.activityReference = activityReference
        }
    }

    /**
     * Calls the base execute first, then opens the transfer-by-number screen for this card id in
     * the content frame.
     */
    private class TransferByNumberActionItem(
        cardId: String,
        private val activityReference: BaseActivity2,
        nk: ActionCallback<Void>
    ) : ActionItem(activityReference, false, nk) {
        private val cardId: String

        override val title: String
            get() = context.getString(R.string.transfer_by_number)

        override fun execute() {
            super.execute()
            FragmentNavigator.replaceFragment(
                activityReference.supportFragmentManager, R.id.amaz_content_frame,
                TransferByNumberFragment.newInstance(
                    R.string.transfer_by_number,
                    cardId
                ), TransferByNumberFragment.TAG
            )
        }

        init {
            this.cardId = cardId
        }
    }

    /**
     * Assigned in setupActionList; reading it before that throws.
     */
    private lateinit var adapter: CurrencyCashAdapter

    companion object launcher {
        private val TAG = FundingCardDetailsFragment::class.java.name

        /**
         * Stores the card under "bundleKey", the key onActivityCreated reads; the card is put in
         * serialized form.
         */
        fun newInstance(card: MBankCard): FundingCardDetailsFragment {
            val args = Bundle()
            args.putSerializable("bundleKey", card)
            val fragment = FundingCardDetailsFragment()
            fragment.arguments = args
            return fragment
        }

        /**
         * Returns the fully qualified class name of this fragment for use as its tag.
         */
        fun getFragmentTag(): String {
            return TAG
        }
    }
}
