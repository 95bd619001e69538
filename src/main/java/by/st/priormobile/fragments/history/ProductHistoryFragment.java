/*
 * Shows transaction history in a two-page pager, with statements at index 0 and checks at index 1,
 * each page driven by its own HistoryFilter. onCreate builds both filters from the card and
 * contract ids in arguments. onActivityCreated sets up the pager and empty screens and starts
 * loading products; once both product requests succeed, the empty screens and filter icon are
 * chosen. The filter icon opens FilterHistoryFragment or FilterHistoryCheckFragment for the
 * current page, and the result returns through onFilterChanged, which merges it into that page's
 * filter.
 */
package by.st.priormobile.fragments.history;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import by.welvanix.analytics.AnalyticsUISources;
import by.welvanix.products.AddCardAction;
import by.welvanix.products.VisibilitySettingsAction;
import by.st.mbank_ui.views.DisableScrollViewPager;
import by.st.mbank_utils.exceptions.MBNetworkException;
import by.st.priormobile.PriorMobileApp;
import by.st.priormobile.R;
import by.st.priormobile.fragments.product.ProductVisibilityFragment;

import com.google.android.material.tabs.TabLayout;

import app.auth.BaseFragment;
import app.auth.HistoryFilter;
import app.auth.CardLoader;
import app.auth.IconFactory;
import app.auth.FragmentNavigator;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager.widget.PagerAdapter;
import app.auth.CardListCallback;
import app.auth.HistoryPage;
import app.auth.DrawableResolver;
import app.auth.BaseActivity2;
import app.auth.UserSession;
import app.auth.RequestCounter;
import app.auth.HistoryPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import selmenix.MBankCard;
import selmenix.MBankContract;

public class ProductHistoryFragment extends BaseFragment implements FilterHistoryFragment.FilterResultListener,
        FilterHistoryCheckFragment.FilterResultListener {

    public static final String TAG = ProductHistoryFragment.class.getName();

    @BindView(R.id.fphm_empty_screen)
    public View emptyScreen;

    @BindView(R.id.fphm_empty_screen_products_visibilities)
    public View emptyScreenProductsVisibilities;

    @BindView(R.id.fphm_pager)
    public DisableScrollViewPager historyPager;

    @BindView(R.id.fphm_tabs)
    public TabLayout tabLayout;

    /**
     * Index 0 holds a StatementHistoryFragment and index 1 a CheckHistoryFragment.
     * setupFilterButton casts index 1 on that basis.
     */
    public List<HistoryPage> pages;
    public PagerAdapter pagerAdapter;

    /**
     * cardFilter drives page 0 and checkFilter drives page 1. onFilterChanged picks between them
     * by currentPage.
     */
    public HistoryFilter cardFilter;
    public HistoryFilter checkFilter;
    /**
     * Stays -1 until the pager reports a selection. Until then setupPager opens the page given by
     * paymentType.
     */
    public int currentPage;
    /**
     * The page index to open first. onCreate reads it from arguments and onDestroyView writes it
     * back, while updateTabsVisibility resets it to 0.
     */
    public int paymentType;

    /**
     * Set by the product load callbacks. When false, the filter icon is left off and an empty
     * screen can show.
     */
    public boolean hasCards = false;
    public boolean hasContracts = false; //Есть ли кредиты
    public boolean tabsVisible = true; //Видны ли табы


    /**
     * Covers a single card, with no contract list and no bottom navigation.
     */
    public static ProductHistoryFragment newInstanceForCard(String cardId, int paymentType) {
        ArrayList<String> cards = new ArrayList<>();
        cards.add(cardId);
        return newInstance(cards, paymentType, false, null);
    }

    /**
     * Covers a single contract with a null card list and payment type 0, so the first page shown
     * is index 0.
     */
    public static ProductHistoryFragment newInstanceForContract(String contractId) {
        ArrayList<String> contracts = new ArrayList<>();
        contracts.add(contractId);

        return newInstance(null, 0, false, contracts);
    }


    /**
     * Covers every card and contract of the active session. With no session, both lists are empty
     * rather than null.
     */
    public static ProductHistoryFragment newInstanceForAll(boolean isBottomNavigationEnabled, int paymentType) {
        UserSession session = PriorMobileApp.getAppFromCompanion().getActiveSession();
        ArrayList<String> cards = new ArrayList<>();
        ArrayList<String> contracts = new ArrayList<>();

        if (session != null) {
            cards.addAll(session.getCardIds());
            contracts.addAll(session.getContractIds());
        }

        return newInstance(cards, paymentType, isBottomNavigationEnabled, contracts);
    }


    /**
     * The keys written here are read in onCreate, setupNavigation and setupTitle.
     */
    public static ProductHistoryFragment newInstance(ArrayList<String> cards, int paymentType, boolean
            isBottomNavigationEnabled, ArrayList<String> contractIds) {
        ProductHistoryFragment fragment = new ProductHistoryFragment();

        Bundle args = new Bundle();
        args.putStringArrayList("bKeyCardId", cards);
        args.putBoolean("is_bottom_navigation_enable", isBottomNavigationEnabled);
        args.putInt("paymentType", paymentType);
        args.putStringArrayList("bKeyContracts", contractIds);
        fragment.setArguments(args);

        return fragment;
    }


    /**
     * Merges a result from either filter screen into the filter of the page now shown, then
     * reloads only the pages whose inputs changed. A result with no card ids and no contract ids
     * keeps the current page's ids. On the check page, the amount and list fields are taken from
     * the result as well.
     */
    @Override
    public void onFilterChanged(HistoryFilter newFilter) {
        HistoryFilter filter = newFilter;
        HistoryFilter currentFilter;
        if (currentPage == 1) {
            currentFilter = checkFilter;
        } else {
            currentFilter = cardFilter;
        }

        if (newFilter.getCardIds() == null && newFilter.getContractIds() == null) {
            if (currentPage == 1) {
                filter = new HistoryFilter(newFilter,
                        currentFilter.getCardIds(),
                        currentFilter.getContractIds(),
                        newFilter.getAmountFrom(),
                        newFilter.getAmountTo(),
                        newFilter.getOptionTitle(),
                        newFilter.getFirstListTitle(),
                        newFilter.getFirstListItems(),
                        newFilter.getSecondListTitle(),
                        newFilter.getSecondListItems(),
                        newFilter.getSelectedPosition());
            } else {
                  filter = new HistoryFilter(newFilter, currentFilter.getCardIds(), currentFilter.getContractIds());
            }
        }

        // The check page reacts first to its own fields; only when none of them changed do card,
        // contract, date or mode changes count. Example: on page 0, a result that only changes the
        // dates passes the card test, fails the date test and reapplies page 0.
        if (currentPage == 1 && (!currentFilter.hasSameAmounts(filter) ||
                !currentFilter.hasSameOptionTitle(filter) || !currentFilter.hasSameFirstList(filter) ||
                !currentFilter.hasSameSecondList(filter) || !currentFilter.hasSamePosition(filter))) {
            currentFilter = filter;
            pages.get(1).applyFilter(currentFilter);
        } else {
            if (!currentFilter.hasSameCards(filter) ||
                    !currentFilter.hasSameContracts(filter)) {
                // A new card set can hide the tabs, which also moves the pager to page 0.
                this.tabsVisible = filter.shouldShowTabs();
                updateTabsVisibility();
                currentFilter = filter;
                if (currentPage == 1) {
                    pages.get(1).applyFilter(currentFilter);
                    // With the tabs hidden the pager is sent to page 0, so page 0 gets the new ids
                    // as well while keeping its own dates.
                    if (!tabsVisible) {
                        cardFilter = new HistoryFilter(cardFilter, filter.getCardIds(), filter.getContractIds());
                        pages.get(0).applyFilter(cardFilter);
                    }
                } else
                    pages.get(0).applyFilter(currentFilter);
            } else if (!currentFilter.hasSameDates(filter) || currentFilter.getFilterMode() != filter.getFilterMode()) {
                currentFilter = filter;
                if (currentPage == 1)
                    pages.get(1).applyFilter(currentFilter);
                else
                    pages.get(0).applyFilter(currentFilter);
            }
        }

        // Stores the merged filter for the page. When nothing differed, the previous filter stays
        // in place.
        if (currentPage == 1)
            checkFilter = currentFilter;
        else
            cardFilter = currentFilter;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_product_history_main, container, false);
    }


    @Override
    public void setupNavigation() {
        // The same argument flag also decides, in setupTitle, whether a back arrow is shown.
        if (getArguments().getBoolean("is_bottom_navigation_enable")) {
            showBottomNavigation();
        } else {
            hideBottomNavigation();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Saves the last payment type into arguments so that onCreate restores it when the
        // fragment is recreated.
        getArguments().putInt("paymentType", paymentType);
    }

    public void showEmptyScreen() {
        emptyScreen.setVisibility(View.VISIBLE);
    }

    public void showProductsEmptyScreen() {
        emptyScreenProductsVisibilities.setVisibility(View.VISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();
        getMainActivity().selectNavigationItem(R.id.action_history);
    }


    /**
     * Hiding the tabs pins the pager to page 0. The page change is posted to the pager's message
     * queue so it runs after the current call returns.
     */
    public final void updateTabsVisibility() {
        tabLayout.setVisibility(tabsVisible ? View.VISIBLE : View.GONE);
        if (!tabsVisible) {
            historyPager.post(() -> {
                paymentType = 0;
                historyPager.setCurrentItem(paymentType);
            });
        }
    }


    /**
     * Called once per successful product request. The counter from loadCards starts at 2, so the
     * body runs only after both the card and the contract request have succeeded.
     */
    public final void applyVisibility(RequestCounter result){
        result.countDown();
        if (result.isFinished()) {

            //Если нет ВАЛИДНЫХ карт и кредитов, то приоретет лотдается эмпти скрену а не фильтру
            if (!hasCards) {
                if (hasContracts) {
                    showProductsEmptyScreen(); //Если есть кредиты, но нет карт
                } else {
                    showEmptyScreen(); //Если нет ни кредитов ни карт
                }
            }

            // The filter icon is set only here, after loading, so it reflects the final value of
            // hasCards.
            setupFilterButton();

            getBaseActivity().getProgress().setVisible(false);
        }
    }

    /**
     * Resets both flags before a new load so that results from an earlier load do not carry over.
     */
    public final void loadCards(){
        hasCards = false;
        hasContracts = false;

        getBaseActivity().getProgress().setVisible(true);

        final RequestCounter result = new RequestCounter(2);


        CardLoader.loadProducts(getActivity(),
                new CardListCallback<MBankCard>() {
                    @Override
                    public void onError(MBNetworkException error) {
                        // Each error callback hides the progress and hands the error to the
                        // activity without counting down.
                        getBaseActivity().getProgress().setVisible(false);

                        getBaseActivity().handleError(error);
                    }

                    @Override
                    public void onSuccess(List<MBankCard> cards) {
                        if (!cards.isEmpty()) {
                            hasCards = true;
                        }
                        applyVisibility(result);
                    }
                },
                new CardListCallback<MBankContract>() {
                    @Override
                    public void onError(MBNetworkException error) {
                        getBaseActivity().getProgress().setVisible(false);

                        getBaseActivity().handleError(error);
                    }

                    @Override
                    public void onSuccess(List<MBankContract> contracts) {
                        // A non-empty contract list also sets hasCards. As a result, contracts
                        // alone enable the filter icon and keep the empty screens hidden.
                        if (!contracts.isEmpty()) {
                            hasCards = true;
                        }
                        applyVisibility(result);
                    }
                }, false);

        // hasContracts comes from the session's contract list, not from the loaded lists. It is
        // set right after the requests are started.
        UserSession session = PriorMobileApp.getAppFromCompanion().getActiveSession();
        hasContracts = session != null && !session.getContracts().isEmpty();
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // setupPager needs the filters made in onCreate. Both empty screens must also be set up
        // before loadCards can reveal one of them.
        super.onActivityCreated(savedInstanceState);

        setupTitle();
        setupPager();
        setupCardsEmptyScreen();
        setupProductsEmptyScreen();
        loadCards();
    }


    /**
     * Настройка вьюхи заглушки при отсутствии карт
     */
    public final void setupCardsEmptyScreen() {
        final ImageView warningView = emptyScreen.findViewById(R.id.warningView);
        final Button addProductsButton = emptyScreen.findViewById(R.id.addProposalButton);
        ((TextView) emptyScreen.findViewById(R.id.warningHintView)).setText(R.string.screen_empty_history);

        warningView.setImageDrawable(DrawableResolver.getDrawable(requireContext(), R.attr.drawableEmptyScreenReceipt));

        // Starts the add-card flow with the given visibility settings and analytics source.
        addProductsButton.setOnClickListener(v -> new AddCardAction(getBaseActivity(),
                new VisibilitySettingsAction(true, false, true), AnalyticsUISources.PRODUCT_ORDERS_BOTTOM_SHEET).execute());
    }


    /*
      Настройка вьюхи заглушки при отсутствии видимых карт
     */
    public final void setupProductsEmptyScreen() {
        final ImageView warningView = emptyScreenProductsVisibilities.findViewById(R.id.warningView);
        ((TextView) emptyScreenProductsVisibilities.findViewById(R.id.warningHintView)).setText(R.string.screen_empty_history_product_visibility);
        final Button addProductsButton = emptyScreenProductsVisibilities.findViewById(R.id.addProposalButton);
        // The shared empty layout's button is relabelled here so it leads to the product settings.
        addProductsButton.setText(R.string.products_title);

        warningView.setImageDrawable(DrawableResolver.getDrawable(requireContext(), R.attr.drawableEmptyScreenReceipt));

        // Opens ProductVisibilityFragment in the main content frame.
        addProductsButton.setOnClickListener(v -> FragmentNavigator.showFragment(
                getFragmentManager(), R.id.amaz_content_frame,
                ProductVisibilityFragment.newInstance(), ProductVisibilityFragment.FRAGMENT_TAG));
    }


    public final void setupTitle() {
        // A back arrow appears only when the fragment is not a bottom-navigation destination.
        boolean showBack = !getArguments().getBoolean("is_bottom_navigation_enable");
        getBaseActivity().setToolbarTitle(R.string.checks_title, showBack);
    }


    public final void setupFilterButton() {
        BaseActivity2 activity = getBaseActivity();

        // Without cards the toolbar action is cleared, so no filter can be opened.
        if (hasCards) {
            activity.setRightIcon(IconFactory.create(activity, R.drawable.ic_filter, v ->{
                // Before the check filter opens, its two lists are refilled in place from the
                // check page: card titles go into the first list and product ids into the second.
                // This way the filter screen offers what page 1 currently holds.
                if (currentPage == 1) {
                    checkFilter.getFirstListItems().clear();
                    checkFilter.getFirstListItems().addAll(((CheckHistoryFragment) pages.get(1)).getCardTitles());
                    checkFilter.getSecondListItems().clear();
                    checkFilter.getSecondListItems().addAll(((CheckHistoryFragment) pages.get(1)).getProductIds());
                    FilterHistoryCheckFragment fragment = FilterHistoryCheckFragment.newInstance(checkFilter);
                    fragment.setResultListener(this);
                    FragmentNavigator.showFragment(getFragmentManager(), R.id.amaz_content_frame, fragment,  FilterHistoryCheckFragment.TAG);
                } else {
                    // Both filter screens report back to this fragment through onFilterChanged.
                    FilterHistoryFragment fragment = FilterHistoryFragment.newInstance(cardFilter);
                    fragment.setResultListener(this);
                    FragmentNavigator.showFragment(getFragmentManager(), R.id.amaz_content_frame, fragment, FilterHistoryFragment.TAG);
                }
            }));
        } else {
            //Убираем фильтр если нет ВАЛИДНЫХ карт
            activity.clearToolbarAction();
        }
    }


    public final void setupPager() {
        // The pages and adapter are built once and reused, so a recreated view gets the same page
        // objects.
        if (pages == null) {
            pages = new ArrayList<>();
            pages.add(StatementHistoryFragment.newInstance(
                    cardFilter.getCardIds(), cardFilter.getContractIds()));
            pages.add(CheckHistoryFragment.newInstance(checkFilter.getCardIds()));

            // Tab visibility starts from the statement filter's ids.
            tabsVisible = cardFilter.shouldShowTabs();
        }

        if (pagerAdapter == null) {
            pagerAdapter = new HistoryPagerAdapter(getChildFragmentManager(), getActivity(), pages);
        }

        historyPager.setAdapter(pagerAdapter);
        // Each call attaches a listener to the current pager view, which keeps currentPage in step
        // with the shown page.
        historyPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currentPage = position;
            }
        });

        // Swiping is turned off, so pages change only through the tabs or setCurrentItem.
        historyPager.setPagingEnabled(false);
        tabLayout.setupWithViewPager(historyPager);

        if (historyPager != null) {
            historyPager.post(() -> {
                // On first display currentPage is -1, so the pager opens paymentType, for example
                // 1 for the check page. After the view is recreated, the last selected page is
                // restored instead.
                historyPager.setCurrentItem(currentPage == -1 ? paymentType : currentPage);
            });
        }

        // Runs after setupWithViewPager so that a hidden tab bar also resets the pager to page 0.
        updateTabsVisibility();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both filters start with the same range type and with the ids from arguments. The numeric
        // arguments are passed as they are given.
        cardFilter = new HistoryFilter(3,
               getArguments().getStringArrayList("bKeyCardId"),
                getArguments().getStringArrayList("bKeyContracts"),10);

        // The check filter adds zero amounts, one label for all three titles, and position -1. Its
        // two lists start empty and mutable because setupFilterButton refills them later.
        checkFilter = new HistoryFilter(3,
                getArguments().getStringArrayList("bKeyCardId"),
                getArguments().getStringArrayList("bKeyContracts"),
                10, 0.0, 0.0, "Все", "Все",
                new ArrayList<String>(), "Все", new ArrayList<String>(), -1);
        paymentType = getArguments().getInt("paymentType", 0);
        // Marks that no page has been selected yet, so setupPager falls back to paymentType.
        currentPage = -1;
    }
}
