/*
 * Lists currency rates on tabbed pages and keeps the selected tab across reloads. In onCreate the
 * fragment requests a load and joins the event bus, staying registered until onDestroy, so rate
 * events can arrive while no view exists. Each event carrying rates rebuilds the
 * CurrencyViewPagerAdapter and attaches it if the view is up. Otherwise setupViewPager attaches
 * the stored adapter once the view is created. PageChangeListener records the chosen tab in
 * currentPage, which each event restores.
 */
package by.welvanix.currency.rates

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.ViewPager
import by.welvanix.authentication.BaseEnterBankFragment
import by.st.priormobile.PriorMobileApp
import by.st.priormobile.R
import by.st.priormobile.adapters.CurrencyViewPagerAdapter
import by.st.priormobile.enumes.CurrencyPagerItem
import app.auth.Analytics
import app.auth.CurrencyLoadEvent
import app.auth.ErrorDialogs
import org.greenrobot.eventbus.Subscribe
import androidx.appcompat.widget.Toolbar
import com.google.android.material.tabs.TabLayout

internal class NewCurrencyRatesFragment : BaseEnterBankFragment() {

    /**
     * Each access goes through requireView, which throws when no view exists, so event code checks
     * view first.
     */
    private val toolbar: Toolbar get() = requireView().findViewById<Toolbar>(R.id.toolbar)!!
    private val viewPager: ViewPager get() = requireView().findViewById<ViewPager>(R.id.viewPager)!!
    private val tabLayout: TabLayout get() = requireView().findViewById<TabLayout>(R.id.tabLayout)!!

    /**
     * Last tab the user selected; it outlives adapter rebuilds because each event sets the pager
     * back to it.
     */
    private var currentPage = 0
    /**
     * Holds the newest adapter even when it could not be attached yet.
     */
    lateinit var currencyAdapter: CurrencyViewPagerAdapter

    private fun setupToolbar() {
        hostActivity.setSupportActionBar(toolbar)
        hostActivity.supportActionBar?.setTitle(R.string.currency_list_title)
    }

    private fun setupViewPager() {
        viewPager.clipToPadding = false
        // A limit equal to the page count keeps all pages alive.
        viewPager.offscreenPageLimit = CurrencyPagerItem.values().size

        // Initialized only if an event with rates arrived earlier, possibly before this view
        // existed; otherwise the pager stays empty until the next such event.
        if (::currencyAdapter.isInitialized) {
            viewPager.adapter = currencyAdapter
        }

        tabLayout.setupWithViewPager(viewPager)

        viewPager.addOnPageChangeListener(PageChangeListener())
    }

    private fun setupViews() {
        setupToolbar()
        setupViewPager()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        setupViews()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Analytics.trackScreen(getActivity(), "Currency")

        // Loads the rates (or posts the kept ones) every time the fragment is created.
        ErrorDialogs.loadCurrencyRates(getActivity())

        // Registered here and unregistered in onDestroy, so events still arrive while the view is
        // gone between those calls.
        PriorMobileApp.instance.dependencies.register(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_new_currency_rates, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        PriorMobileApp.instance.dependencies.unregister(this)
    }

    @Suppress("unused")
    @Subscribe
    fun onCurrencyLoad(currencyUpdateEvent: CurrencyLoadEvent) {
        // Stops the refresh indicator whatever the outcome of the load, on the page that is
        // refreshing, which the adapter points at.
        val swipeRefresh = if (::currencyAdapter.isInitialized) currencyAdapter.swipeRefreshLayout else null
        swipeRefresh?.isRefreshing = false

        val rates = currencyUpdateEvent.response
        when {
            rates != null -> {
                hostActivity.viewModel.isLoading = false
                // A new adapter is built for every event that carries rates, replacing the
                // previous one.
                currencyAdapter = CurrencyViewPagerAdapter(getActivity(), rates)
                // Without a view, the adapter is only kept here; setupViewPager attaches it later.
                if (view != null) {
                    viewPager.adapter = currencyAdapter

                    tabLayout.setupWithViewPager(viewPager)
                }
            }

            // Checked only when no rates came, so an event carrying both rates and an error just
            // shows the rates.
            currencyUpdateEvent.hasError() -> {
                hostActivity.viewModel.isLoading = false
                hostActivity.onNetworkError(currencyUpdateEvent.exception) { hostActivity.onBackPressed() }
            }
        }

        // Returns the pager to the tab recorded in currentPage after every event, whatever its
        // outcome.
        if (view != null) viewPager?.currentItem = currentPage
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Keeps currentPage in step with the tab the user picks.
     */
    private inner class PageChangeListener : ViewPager.SimpleOnPageChangeListener() {
        override fun onPageSelected(position: Int) {
            currentPage = position
        }
    }
}
