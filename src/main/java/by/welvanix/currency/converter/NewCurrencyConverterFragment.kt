/*
 * Shows a currency converter as tabbed pages once exchange rates are available. The last chosen
 * currency pair is restored in onCreate. The fragment listens on the app's event bus only between
 * onResume and onPause, and on resume it also handles the current rates event itself. When rates
 * first arrive it builds a ConverterModel pager adapter and hands it converterListener, through
 * which the pages read and write the amount, pair and focused field kept here. A network error
 * shows a dialog whose callback goes back.
 */
package by.welvanix.currency.converter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.ViewPager
import by.welvanix.authentication.BaseEnterBankFragment
import by.st.mbank_utils.beans.Iso
import by.st.priormobile.PriorMobileApp
import by.st.priormobile.R
import by.st.priormobile.enumes.CurrencyPagerItem
import app.auth.AppModeUtils
import app.auth.ConverterModel
import app.auth.CurrencyLoadEvent
import app.auth.ErrorDialogs
import org.greenrobot.eventbus.Subscribe
import androidx.appcompat.widget.Toolbar
import com.google.android.material.tabs.TabLayout

internal class NewCurrencyConverterFragment : BaseEnterBankFragment() {

    /**
     * Each access looks the view up through requireView, so these throw if used before
     * onCreateView or after onDestroyView.
     */
    private val toolbar: Toolbar get() = requireView().findViewById<Toolbar>(R.id.toolbar)!!
    private val viewPager: ViewPager get() = requireView().findViewById<ViewPager>(R.id.viewPager)!!
    private val tabLayout: TabLayout get() = requireView().findViewById<TabLayout>(R.id.tabLayout)!!

    /**
     * Set only when the first rates event builds the pager; reading it earlier throws.
     */
    private lateinit var currencyAdapter: ConverterModel
    /**
     * Both isos are set in onCreate, before any adapter can ask the listener for them.
     */
    private lateinit var isoFrom: Iso
    private lateinit var isoTo: Iso
    private var amount: Double = 0.0
    private var rate: Double = 0.0
    /**
     * True when the from-field had focus; passed to the adapter on each page change.
     */
    private var isReversed: Boolean = false

    /**
     * State bridge given to ConverterModel: its pages read and write this fragment's fields
     * through it, and iso changes are also saved via AppModeUtils so the pair is restored on the
     * next onCreate.
     */
    private var converterListener = object : ConverterModel.ConverterState {
        override fun getAmount(): Double {
            return this@NewCurrencyConverterFragment.amount
        }

        override fun setAmount(amount: Double) {
            this@NewCurrencyConverterFragment.amount = amount
        }

        override fun getRate(): Double {
            return this@NewCurrencyConverterFragment.rate
        }

        override fun getIsoFrom(): Iso {
            return this@NewCurrencyConverterFragment.isoFrom
        }

        override fun setIsoFrom(isoFrom: Iso) {
            this@NewCurrencyConverterFragment.isoFrom = isoFrom
            AppModeUtils.saveIsoFrom(getActivity(), isoFrom)
        }

        override fun getIsoTo(): Iso {
            return this@NewCurrencyConverterFragment.isoTo
        }

        override fun setIsoTo(isoTo: Iso) {
            this@NewCurrencyConverterFragment.isoTo = isoTo
            AppModeUtils.saveIsoTo(getActivity(), isoTo)
        }

        override fun setFromFieldFocused(isReversed: Boolean) {
            this@NewCurrencyConverterFragment.isReversed = isReversed
        }
    }

    private fun setupToolbar() {
        hostActivity.setSupportActionBar(toolbar)
        hostActivity.supportActionBar?.setTitle(R.string.converter_title)
        hostActivity.supportActionBar?.setDisplayHomeAsUpEnabled(true)

        toolbar.setNavigationOnClickListener { hostActivity.onBackPressed() }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        setupToolbar()

        viewPager.clipToPadding = false
        // One less than the page count keeps every other page alive, e.g. 3 pages give a limit of
        // 2, so no page is destroyed when switching tabs.
        viewPager.offscreenPageLimit = CurrencyPagerItem.values().size - 1

        // The loading indicator stays on until onCurrencyLoad gets rates or an error.
        hostActivity.viewModel.isLoading = true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Falls back to BYN and USD when nothing was saved.
        val isoFrom = AppModeUtils.getIsoFrom(getActivity())
        this.isoFrom = if (isoFrom == null) Iso.BYN else isoFrom
        val isoTo = AppModeUtils.getIsoTo(getActivity())
        this.isoTo = if (isoTo == null) Iso.USD else isoTo
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_new_currency_converter, container, false)
    }

    override fun onPause() {
        // Unregisters before the parent teardown, pairing with the registration in onResume, so no
        // event reaches a stopping fragment.
        PriorMobileApp.instance.dependencies.unregister(this)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        PriorMobileApp.instance.dependencies.register(this)
        // The bus keeps no producer: the kept rates load (or none, which asks for it) is handed in here.
        onCurrencyLoad(ErrorDialogs.produceCurrencyEvent())
    }

    @Suppress("unused")
    @Subscribe
    fun onCurrencyLoad(currencyUpdateEvent: CurrencyLoadEvent) {
        val rates = currencyUpdateEvent.response

        // The adapter is built only once. Later events carrying rates find an adapter already set
        // and fall through to the error check, so they change nothing unless they report an error.
        if (rates != null && viewPager.adapter == null) {
            hostActivity.viewModel.isLoading = false
            currencyAdapter = ConverterModel(getFragmentManager(), getActivity(), rates, converterListener)
            viewPager.adapter = currencyAdapter
            viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageSelected(position: Int) {
                    currencyAdapter.onPageSelected(position, isReversed)
                }

                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

                override fun onPageScrollStateChanged(state: Int) {}
            })

            tabLayout.setupWithViewPager(viewPager)

        } else if (currencyUpdateEvent.hasError()) {
            hostActivity.viewModel.isLoading = false
            hostActivity.onNetworkError(currencyUpdateEvent.exception) { hostActivity.onBackPressed() }

        } else if (rates == null) {
            ErrorDialogs.loadCurrencyRates(getActivity())
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
