/*
 * Shows a pull-to-refresh list of checks for the card ids passed in its arguments, loaded through
 * ChecksLoader and filtered locally against the current FilterHistory. show() puts the ids into a
 * Bundle, onCreate reads them and builds a default filter, and onActivityCreated sets up the
 * toolbar and list, which starts the first load. fetchChecks collects the distinct service type
 * names and accounts, narrows the result filter by filter, inserts date headers and hands the rows
 * to the adapter. The toolbar filter button opens FilterHistoryCheckFragment, whose result comes
 * back through FilterListener and triggers a reload. checksAdapter is lateinit, so
 * setupRecyclerView must run before any fetch or filter result touches it.
 */
package by.welvanix.products.card.funding.check

import androidx.fragment.app.FragmentManager

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.auth.BaseListFragment
import app.auth.ChecksLoader
import app.auth.HistoryFilter as FilterHistory
import app.auth.FragmentNavigator
import app.auth.HistoryItem
import app.auth.IconFactory
import app.auth.ResultCallback
import butterknife.BindView
import by.st.mbank_utils.exceptions.MBNetworkException
import by.st.priormobile.PriorMobileApp
import by.st.priormobile.R
import by.st.priormobile.adapters.ChecksRecyclerViewAdapter
import by.st.priormobile.fragments.history.FilterHistoryCheckFragment
import com.daimajia.swipe.util.Attributes
import java.util.ArrayList

class FundingCardChecksFragment : BaseListFragment<HistoryItem>() {
    /**
     * Rows currently shown, including the date header rows from insertDateHeaders; replaced on a
     * normal load and appended to on a refetch.
     */
    private var checks: MutableList<HistoryItem> = ArrayList()
    private lateinit var checksAdapter: ChecksRecyclerViewAdapter
    /**
     * Distinct service type names seen across all loaded checks before any filter is applied;
     * copied into the filter when the filter screen opens.
     */
    private val serviceTypeNames: MutableList<String> = ArrayList()
    private val accountNames: MutableList<String> = ArrayList()
    /**
     * Ids sent to ChecksLoader; when empty, fetchChecks makes no request and just shows the empty
     * view.
     */
    private var cardIds: List<String> = ArrayList()
    /**
     * Set in onCreate and replaced by each filter result; fetchChecks reads it on every successful
     * load.
     */
    private lateinit var filterHistory: FilterHistory

    @BindView(R.id.rootLayout)
    lateinit var rootView: FrameLayout

    @BindView(R.id.itemList)
    lateinit var itemList: RecyclerView

    @BindView(R.id.refreshLayout)
    lateinit var swipeRefreshLayout: SwipeRefreshLayout

    @BindView(R.id.emptyView)
    lateinit var emptyView: View

    @BindView(R.id.progressView)
    lateinit var progressView: View

    /**
     * Holds a strong reference to the fragment. A null cardIds in the new filter keeps the
     * previous ids, and the dates are replaced only when both start and end are non-null.
     */
    class FilterListener(
        private val fragmentReference: FundingCardChecksFragment,
    ) : FilterHistoryCheckFragment.FilterResultListener {
        override fun onFilterChanged(filter: FilterHistory) {
            fragmentReference.applyFilter(filter)
            fragmentReference.filterHistory = filter
            if (filter.cardIds != null) {
                fragmentReference.cardIds = filter.cardIds
            }
            if (filter.startDate != null && filter.endDate != null) {
                fragmentReference.startDate = filter.startDate
                fragmentReference.endDate = filter.endDate
            }
            // The adapter is emptied first; refreshAdapter then either shows the cached checks
            // again or, if there are none, starts a new load.
            fragmentReference.checksAdapter.clearItems()
            fragmentReference.refreshAdapter()
            fragmentReference.checksAdapter.notifyDataSetChanged()
        }
    }

    companion object {
        /**
         * Used both as the fragment transaction tag and as the request tag passed to ChecksLoader.
         */
        val TAG: String = FundingCardChecksFragment::class.java.name!!

        fun show(minorAccounts: List<String>?, fragmentManager: FragmentManager) {
            val fragment = FundingCardChecksFragment()
            val arguments = Bundle()
            // With a null list no key is stored, so onCreate falls back to an empty list and
            // nothing is loaded.
            if (minorAccounts != null) {
                arguments.putStringArrayList(
                    "bKeyCardId", ArrayList(minorAccounts)
                )
            }
            fragment.setArguments(arguments)
            FragmentNavigator.replace(fragmentManager, R.id.amaz_content_frame, fragment, TAG)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setupToolbar()
        // setupRecyclerView also starts the first load, so it has to come after the views are
        // available.
        setupRecyclerView()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bundle = getArguments()
        cardIds = bundle?.getStringArrayList("bKeyCardId") ?: ArrayList()
        // fetchChecks treats a text field equal to "Все" and a channelId of -1 as no restriction,
        // and an amountTo of 0 or less skips the amount filter.
        filterHistory = FilterHistory(
            3,
            cardIds,
            null,
            10,
            0.0,
            0.0,
            "Все",
            "Все",
            ArrayList(),
            "Все",
            ArrayList(),
            -1
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_funding_card_check, container, false)
        return view
    }

    fun updateEmptyView() {
        // The count includes date header rows, so the empty view hides as soon as any row is
        // present.
        if (checksAdapter.getItemCount() == 0) {
            emptyView.visibility = View.VISIBLE
        } else {
            emptyView.visibility = View.GONE
        }
    }

    fun setupToolbar() {
        baseActivity().setTitle(R.string.products_action_checks, true)
        baseActivity().setToolbarAction(
            IconFactory.create(
                baseActivity(),
                R.drawable.ic_filter,
                object : View.OnClickListener {
                    // Clearing before addAll replaces the lists rather than appending duplicates,
                    // so the filter screen offers exactly the values seen in loads. A null list is
                    // left untouched.
                    override fun onClick(v: View) {
                        filterHistory.serviceTypeNames?.clear()
                        filterHistory.serviceTypeNames?.addAll(serviceTypeNames)
                        filterHistory.accountNames?.clear()
                        filterHistory.accountNames?.addAll(accountNames)
                        filterHistory.currency

                        val fragment = FilterHistoryCheckFragment.newInstanceForFunding(filterHistory, true)
                        // The listener is attached before navigation so the result can reach this
                        // fragment.
                        fragment.setResultListener(FilterListener(this@FundingCardChecksFragment))
                        FragmentNavigator.replace(parentFragmentManager, R.id.amaz_content_frame, fragment, FilterHistoryCheckFragment.TAG)
                    }
                })
        )
    }

    fun setupRecyclerView() {
        val layoutManager = LinearLayoutManager(baseActivity())
        layoutManager.setOrientation(RecyclerView.VERTICAL)
        itemList.setLayoutManager(layoutManager)
        checksAdapter = ChecksRecyclerViewAdapter(baseActivity(), checks)
        // In Single mode the swipe library keeps at most one row swiped open at a time.
        checksAdapter.setMode(Attributes.Mode.Single)
        itemList.setAdapter(checksAdapter)
        // A pull to refresh repeats the initial sequence, replacing the list rather than
        // appending.
        swipeRefreshLayout.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                loadPage(page)
                fetchChecks(false)
            }
        })
        loadPage(page)
        fetchChecks(false)
    }

    fun refreshAdapter() {
        if (checks.isNotEmpty()) {
            checksAdapter.replaceItems(checks)
            updateEmptyView()
        } else {
            serviceTypeNames.clear()
            accountNames.clear()
            fetchChecks(false)
        }
    }

    override fun showProgress(show: Boolean) {
        // Guards calls that arrive before the view is bound, such as from the base class.
        if (::progressView.isInitialized) {
            if (show) {
                progressView.visibility = View.VISIBLE
            } else {
                progressView.visibility = View.GONE
            }
        }
    }

    /**
     * flRefetch true appends the new rows, false replaces the whole list. The swipe spinner is
     * stopped at once, and progressView shows the loading state instead.
     */
    private fun fetchChecks(flRefetch: Boolean) {
        showProgress(true)
        swipeRefreshLayout.setRefreshing(false)

        val activity = baseActivity()
        // If the activity is detached, the load is abandoned and the progress view is hidden.
        if (!activity.isAttached()) {
            showProgress(false)
            return
        }
        if (cardIds.isNotEmpty()) {
            // Without an active session the load is skipped silently, and the progress view is
            // hidden.
            val session = PriorMobileApp.appInstance.activeSession ?: run {
                showProgress(false)
                return
            }
            showProgress(true)
            // startDate and endDate are inherited fields, last set from a filter result that had
            // both dates.
            ChecksLoader.loadChecks(
                this@FundingCardChecksFragment.activity,
                cardIds,
                startDate,
                endDate,
                session.getLogin(),
                flRefetch,
                object : ResultCallback<MutableList<HistoryItem>> {
                    override fun onError(exception: MBNetworkException) {
                        showProgress(false)
                        showError(exception)
                    }

                    override fun onSuccess(checks: MutableList<HistoryItem>) {
                        showProgress(false)

                        // Names come from the unfiltered result, so the filter screen still lists
                        // values that the current filter hides.
                        repeat(checks.size) {
                            if (!serviceTypeNames.contains(checks[it].serviceTypeName)) {
                                serviceTypeNames.add(checks[it].serviceTypeName)
                            }
                            if (!accountNames.contains(checks[it].account)) {
                                accountNames.add(checks[it].account)
                            }
                        }

                        // Each filter narrows the result of the previous one
                        var resultArray = checks
                        val filterByAmount: MutableList<HistoryItem> = ArrayList()
                        // Both bounds are inclusive: with amountFrom 5.0 and amountTo 20.0,
                        // amounts of 5.0 and 20.0 stay and 20.01 is dropped. An amountTo of 0
                        // disables the filter even when amountFrom is set.
                        if (filterHistory.amountTo > 0) {
                            repeat(resultArray.size) { i ->
                                if (resultArray[i].amount <= filterHistory.amountTo && resultArray[i].amount >= filterHistory.amountFrom) {
                                    filterByAmount.add(resultArray[i])
                                }
                            }
                            resultArray = filterByAmount
                        }

                        var filteredArrayByCurrency: MutableList<HistoryItem> = ArrayList()
                        // Currency must match exactly; any value other than "Все" acts as a
                        // restriction.
                        if (filterHistory.currency != ("Все")) {
                            repeat(resultArray.size) { i ->
                                if (resultArray[i].currency == filterHistory.currency) filteredArrayByCurrency.add(resultArray[i])
                            }
                        } else {
                            filteredArrayByCurrency = resultArray
                        }
                        resultArray = filteredArrayByCurrency

                        val types: MutableList<HistoryItem> = ArrayList()
                        // Matches the item's serviceTypeName against the selected serviceType.
                        if (filterHistory.serviceType != ("Все")) {
                            repeat(resultArray.size) { i ->
                                if (resultArray[i].serviceTypeName == filterHistory.serviceType) types.add(resultArray[i])
                            }
                            resultArray = types
                        }

                        val accounts: MutableList<HistoryItem> = ArrayList()
                        if (filterHistory.account != ("Все")) {
                            repeat(resultArray.size) { i ->
                                if (resultArray[i].account == filterHistory.account) accounts.add(resultArray[i])
                            }
                            resultArray = accounts
                        }
                        val resultsByChannel: MutableList<HistoryItem> = ArrayList()
                        // Keeps only items whose channel equals the selected channelId.
                        if (filterHistory.channelId != -1) {
                            repeat(resultArray.size) { i ->
                                if (resultArray[i].channel == filterHistory.channelId) resultsByChannel.add(resultArray[i])
                            }
                            resultArray = resultsByChannel
                        }

                        // A result that arrives after the fragment has detached is dropped here,
                        // although the collected names were already updated above.
                        if (this@FundingCardChecksFragment.activity == null) return
                        // The headers are inserted after filtering, so they group only the rows
                        // that survived.
                        val items: MutableList<HistoryItem> = ChecksRecyclerViewAdapter.insertDateHeaders(resultArray)
                        if (flRefetch) {
                            // showEmptyState is called only when the appended page itself is
                            // empty, whatever the list already holds.
                            if (items.isEmpty()) {
                                showEmptyState()
                            }
                            this@FundingCardChecksFragment.checks.addAll(items)
                            checksAdapter.addItems(items)
                        } else {
                            this@FundingCardChecksFragment.checks = items
                            checksAdapter.replaceItems(this@FundingCardChecksFragment.checks)
                            // Only a full replacement reapplies the list layout.
                            applyItemListLayout(itemList)
                        }
                        updateEmptyView()
                        // The size counts header rows. For example, 8 checks spread over 2 dates
                        // gives 10 rows, which still calls canLoadMore.
                        if (this@FundingCardChecksFragment.checks.size <= 10) {
                            canLoadMore()
                        }
                    }
                },
                TAG
            )
        } else {
            // With no card ids there is nothing to request, so the list shows its empty state.
            showProgress(false)
            updateEmptyView()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
