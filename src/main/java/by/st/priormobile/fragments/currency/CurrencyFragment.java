/*
 * Shows currency rates in a tabbed ViewPager whose adapter is rebuilt from each rates event on the
 * bus. onCreate starts the load and registers on the bus until onDestroy, so events can arrive
 * before the view exists or after it is gone. setupPager attaches an adapter that arrived before
 * the view. PageChangeListener records the selected tab in currentPage, and each event moves the
 * pager back to it. Back navigation and the toolbar back button follow the flags passed to
 * newInstance.
 */
package by.st.priormobile.fragments.currency;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import by.st.priormobile.PriorMobileApp;
import by.st.priormobile.R;
import by.st.priormobile.adapters.CurrencyViewPagerAdapter;
import by.st.priormobile.enumes.CurrencyPagerItem;

import com.google.android.material.tabs.TabLayout;

import app.auth.Analytics;
import app.auth.BaseFragment;
import app.auth.CurrencyLoadEvent;
import app.auth.CurrencyRates;
import app.auth.ErrorDialogs;
import org.greenrobot.eventbus.Subscribe;

public class CurrencyFragment extends BaseFragment
{
    public static final String TAG = CurrencyFragment.class.getName();
    public CurrencyViewPagerAdapter pagerAdapter;

    @BindView(R.id.fca_tabs)
    public TabLayout tabLayout;
    @BindView(R.id.fca_currency_pager)
    public ViewPager currencyPager;
    /**
     * The selected tab, kept across adapter swaps and written by PageChangeListener.
     */
    public int currentPage = 0;

    /**
     * isBottomNavEnable decides where back goes, and isBackButtonEnabled controls the toolbar back
     * button. isFromBottomNavigation makes onResume highlight the rates item.
     */
    public static CurrencyFragment newInstance(final boolean isBackButtonEnabled, final boolean isBottomNavEnable,
                                               final boolean isFromBottomNavigation) {
        final Bundle args = new Bundle();
        args.putBoolean("is_bottom_navigation_enable", isBottomNavEnable);
        args.putBoolean("bKeyIsBackButtonEnabled", isBackButtonEnabled);
        args.putBoolean("is_from_bottom_navigation", isFromBottomNavigation);
        final CurrencyFragment fragment = new CurrencyFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public boolean onBackPressed()
    {
        if (getArguments().getBoolean("is_bottom_navigation_enable")) {
            navigateHome();
        } else {
            navigateBack();
        }
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        Analytics.logEvent(getContext(), "Currency");
        // The load and bus registration start here, before any view exists, which is why
        // onCurrencyLoad and setupPager both check for a missing pager or adapter.
        ErrorDialogs.loadCurrencyRates(getContext());

        PriorMobileApp.getAppFromCompanion().getDependencies().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.fragment_currency_all, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        updateTitle();
        setupPager();
    }

    public final void updateTitle() {
        final Boolean bIsBackButtonEnabled = getArguments().getBoolean("bKeyIsBackButtonEnabled");

        getHostActivity().setToolbarTitleRes(R.string.currency_list_title, bIsBackButtonEnabled);
    }

    public final void setupPager()
    {
        currencyPager.setClipToPadding(false);
        // The limit equals the item count, so every page stays alive.
        currencyPager.setOffscreenPageLimit(CurrencyPagerItem.values().length);
        // Shows rates that arrived before the view was created.
        if (pagerAdapter != null) {
            currencyPager.setAdapter(pagerAdapter);
            tabLayout.setupWithViewPager(currencyPager);
        }

       currencyPager.addOnPageChangeListener(new PageChangeListener(this));
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        PriorMobileApp.getAppFromCompanion().getDependencies().unregister(this);
    }

    /**
     * Every event with rates replaces the adapter, even when one is already set. An event with
     * neither rates nor an error only stops the spinner and restores the page.
     */
    @Subscribe
    public void onCurrencyLoad(final CurrencyLoadEvent event) {
        // Stops a pull-to-refresh spinner from the previous adapter before that adapter is
        // replaced. Read now: the adapter points it at the page that is refreshing.
        final SwipeRefreshLayout refreshLayout = pagerAdapter != null ? pagerAdapter.getSwipeRefreshLayout() : null;
        if (refreshLayout != null && refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
        final CurrencyRates currencyRates = event.getResponse();
        if (currencyRates != null) {
            getHostActivity().getLoadingIndicator().setLoading(false);
            pagerAdapter = new CurrencyViewPagerAdapter(getContext(), currencyRates);
            // Null when the event comes before the view is bound or after it is unbound.
            if (currencyPager != null) {
                currencyPager.setAdapter(pagerAdapter);
                tabLayout.setupWithViewPager(currencyPager);
            }
        } else if (event.hasError()) {
            getHostActivity().getLoadingIndicator().setLoading(false);
            getHostActivity().showError(event.getError());
        }
        // Setting an adapter starts the pager at its first page, so this step returns to the tab
        // recorded in currentPage.
        if (currencyPager != null) {
            currencyPager.setCurrentItem(currentPage);
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Makes the bottom navigation show the rates item as selected when this screen was opened
        // from it.
        if (getArguments().getBoolean("is_from_bottom_navigation")) {
            getNavigationHost().selectNavigationItem(R.id.rates);
        }
    }

    /**
     * Holds a direct reference to the fragment and only stores the selected position in it.
     */
    public static class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {
        public final CurrencyFragment fragment;

        public PageChangeListener(CurrencyFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onPageScrollStateChanged(int position) {
            super.onPageScrollStateChanged(position);
        }

        @Override
        public void onPageSelected(int position) {
            fragment.currentPage = position;
        }
    }
}
