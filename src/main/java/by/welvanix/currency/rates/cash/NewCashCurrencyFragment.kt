/*
 * Shows a screen of cash rows for a list of currencies passed in the fragment arguments.
 * onActivityCreated reads the list first, then sets up the toolbar and the RecyclerView, both of
 * which look views up through findCachedView. buildCurrencyItems turns the first three currencies
 * into a header plus three rows, with count labels from getCountLimits. The view cache is emptied
 * in onDestroyView, so a recreated view hierarchy is searched afresh.
 */
package by.welvanix.currency.rates.cash

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.auth.CurrencyCashAdapter
import app.auth.HeaderItem
import app.auth.ListItem
import app.auth.ViewIds
import by.welvanix.authentication.BaseEnterBankFragment
import by.st.mbank_utils.beans.Iso
import by.st.priormobile.R
import by.st.priormobile.beans.Currency
import by.st.priormobile.items.currency.CurrencyCashContentItem

internal class NewCashCurrencyFragment : BaseEnterBankFragment() {

    /**
     * Filled lazily by findCachedView and cleared when the view is destroyed, so views from an old
     * hierarchy are not handed back.
     */
    var viewCache: HashMap<Int, View?>? = null
    /**
     * Read from the arguments in onActivityCreated; setupToolbar and setupRecyclerView both read
     * it, so it must be set before they run.
     */
    var currencyList: ArrayList<Currency>? = null

    fun setupToolbar() {
        hostActivity.setSupportActionBar(findCachedView(ViewIds.toolbar) as Toolbar)

        hostActivity.supportActionBar?.apply {
            // The title takes the first currency's iso description.
            setTitle(
                String.format(
                    getString(R.string.currency_cash_title),
                    currencyList?.get(0)?.iso?.description
                )
            )
            setDisplayHomeAsUpEnabled(true)
        }

        (findCachedView(ViewIds.toolbar) as Toolbar).setNavigationOnClickListener {
            hostActivity.onBackPressed()
        }
    }

    fun setupRecyclerView() {
        val layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        with(findCachedView(ViewIds.recyclerView) as RecyclerView) {
            this.layoutManager = layoutManager
            adapter = CurrencyCashAdapter(activity, currencyList?.let { buildCurrencyItems(it) })
        }
    }

    /**
     * Reads indexes 0 to 2 directly, so the list needs at least three entries; limits come only
     * from the first entry's iso. For USD the rows read: minimum 200; maximum 200 with minimum
     * 1000; maximum 1000.
     */
    fun buildCurrencyItems(currencyList: List<Currency>): List<ListItem> {
        val items = mutableListOf<ListItem>()
        items.add(HeaderItem())
        val countLimits = getCountLimits(currencyList[0].iso)

        items.add(
            CurrencyCashContentItem(
                currencyList[0],
                String.format(
                    getString(R.string.currency_count_minimum),
                    countLimits[0]
                )
            )
        )

        items.add(
            CurrencyCashContentItem(
                currencyList[1],
                String.format(
                    getString(R.string.currency_count_maximum),
                    countLimits[0]
                ),
                String.format(
                    getString(R.string.currency_count_minimum),
                    countLimits[1]
                )
            )
        )

        items.add(
            CurrencyCashContentItem(
                currencyList[2],
                String.format(
                    getString(R.string.currency_count_maximum),
                    countLimits[1]
                )
            )
        )

        return items
    }

    /**
     * USD and EUR get 200 and 1000, and any other iso gets 5000 and 50000.
     */
    fun getCountLimits(iso: Iso): IntArray =
        if (iso == Iso.USD || iso == Iso.EUR)
            intArrayOf(200, 1000)
        else
            intArrayOf(5000, 50000)


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        currencyList = arguments?.getParcelableArrayList(
            "cash_currency_list_extra"
        )

        // Runs after currencyList is read, because the title and the list items both use it.
        setupToolbar()
        setupRecyclerView()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? =
        inflater.inflate(R.layout.fragment_new_cash_currency, container, false)


    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the cache here keeps lookups after the next onCreateView from returning views
        // of the destroyed hierarchy.
        loadContent()
    }

    override fun loadContent() {
        viewCache?.clear()
    }

    // Looks views up in the fragment's root view once and caches them by id.
    fun findCachedView(viewId: Int): View? {
        // Creates the cache on first use. A null lookup result is stored, but because it is null
        // it is looked up again next time. Returns null while the fragment has no view.
        val viewCache = viewCache ?: HashMap<Int, View?>().also { this.viewCache = it }
        var view = viewCache[viewId]
        if (view == null) {
            val rootView = this.view ?: return null
            view = rootView.findViewById(viewId)
            viewCache[viewId] = view
        }
        return view
    }
}
