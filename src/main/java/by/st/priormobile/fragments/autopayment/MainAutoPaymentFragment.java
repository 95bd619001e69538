/*
 * Hosts the auto payments screen. It shows two tabs, a list and a calendar, in a pager, with
 * filter and add actions in the toolbar; with no active session or no cards it shows an empty
 * state instead. onActivityCreated creates the toolbar actions before updateContent, because
 * updateActions and the page listener push those objects to the toolbar. The list page reports
 * through a callback whether filtering is available, and that flag decides which actions appear.
 * The card id passed in the arguments reaches both the list page and the create screen. The
 * selected statuses are kept here and exchanged with the filter screen through StatusExchanger.
 */
package by.st.priormobile.fragments.autopayment;

import androidx.fragment.app.FragmentManager;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import by.st.mbank_ui.views.DisableScrollViewPager;
import by.st.priormobile.PriorMobileApp;
import by.st.priormobile.R;
import by.st.priormobile.fragments.autopayment.create.AutoPaymentCreateTabFragment;
import by.st.priormobile.fragments.autopayment.filter.AutoPaymentFilterFragment;
import by.st.priormobile.fragments.autopayment.info.AutoPaymentInfoFragment;

import com.google.android.material.tabs.TabLayout;

import app.auth.BaseFragment;
import app.auth.BasePagerAdapter;
import app.auth.IconFactory;
import app.auth.FragmentNavigator;
import app.auth.UserSession;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MainAutoPaymentFragment extends BaseFragment implements AutoPaymentFilterFragment.StatusExchanger {

    public static final String TAG = MainAutoPaymentFragment.class.getName();

    @BindView(R.id.fam_tabs)
    TabLayout tabLayout;
    @BindView(R.id.fam_pager)
    DisableScrollViewPager pager;
    @BindView(R.id.emptyScreenContainer)
    View emptyScreenContainer;

    /**
     * Both stay null until setupActions runs.
     */
    private IconFactory addAction = null;
    private IconFactory filterAction = null;

    private TabsAdapter pagerAdapter;

    /**
     * Written by the list page callbacks and read whenever the toolbar actions are chosen.
     */
    private boolean filterEnabled = false;

    /**
     * Default status set. The filter screen replaces it through setStatuses.
     */
    private List<Integer> filterStatuses = Arrays.asList(1, 2, 3);

    public static MainAutoPaymentFragment newInstance(String cardId) {
        Bundle args = new Bundle();
        // Kept in the arguments under "bKeyCardId" and read again by the add action and by the
        // list page factory.
        args.putString("bKeyCardId", cardId);
        MainAutoPaymentFragment fragment = new MainAutoPaymentFragment();
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Called from the calendar page when a payment row is clicked, and replaces the content frame
     * with the payment details.
     */
    public void showInfo(int paymentId) {
        FragmentNavigator.showFragment(getActivity().getSupportFragmentManager(), R.id.amaz_content_frame, AutoPaymentInfoFragment.newInstance(paymentId), AutoPaymentInfoFragment.TAG);
    }

    private void updateContent() {
        UserSession activeSession = PriorMobileApp.getAppFromCompanion().getActiveSession();
        // A null session or an empty card list skips building the pager and the toolbar actions.
        if (activeSession == null || activeSession.getCards().isEmpty()) {
            showEmptyState();
        } else {
            updateActions();
            setupPager();
        }
    }

    private void setupPager() {
        pager.setPagingEnabled(false);
        pager.setClipToPadding(false);
        // The pager has only two pages, so a limit of 2 keeps both alive and switching tabs does
        // not recreate them.
        pager.setOffscreenPageLimit(2);

        // The adapter is created once and reused when updateContent runs again.
        if (pagerAdapter == null) {
            pagerAdapter = new TabsAdapter(getChildFragmentManager());
        }

        pager.setAdapter(pagerAdapter);
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                List<IconFactory> actions = new ArrayList<>();

                // The list tab (0) shows the filter action only when filterEnabled is set,
                // followed by the add action. The calendar tab (1) shows only the add action. For
                // example, on tab 0 with filtering enabled, the toolbar gets filter then add.
                switch (position) {
                    case 0:
                        if (filterEnabled) {
                            actions.add(filterAction);
                        }
                        actions.add(addAction);
                        break;
                    case 1:
                        actions.add(addAction);
                        break;
                }

                getBaseActivity().setToolbarActions(actions.toArray(new IconFactory[actions.size()]));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The tab titles come from the adapter's getPageTitle.
        tabLayout.setupWithViewPager(pager);
    }

    private void setupActions() {
        // The filter screen receives this fragment as its StatusExchanger, so it reads and writes
        // filterStatuses here.
        filterAction = IconFactory.create(getBaseActivity(), R.drawable.ic_filter, v -> FragmentNavigator.showFragment(getActivity().getSupportFragmentManager(), R.id.amaz_content_frame, AutoPaymentFilterFragment.newInstance(MainAutoPaymentFragment.this), AutoPaymentFilterFragment.TAG));
        // The card id is read from the arguments at click time, not when the action is created.
        addAction = IconFactory.create(getBaseActivity(), R.drawable.ic_action_add, v -> FragmentNavigator.showFragment(getActivity().getSupportFragmentManager(), R.id.amaz_content_frame, AutoPaymentCreateTabFragment.newInstance(getArguments().getString("bKeyCardId")), AutoPaymentCreateTabFragment.TAG));
        getBaseActivity().setToolbarTitle(R.string.autopayments_title, Boolean.TRUE);

    }

    private void updateActions() {
        // Uses the same order as tab 0 in the page listener: the filter action first, when it is
        // enabled.
        if (filterEnabled) {
            getBaseActivity().setToolbarActions(filterAction, addAction);
        } else {
            getBaseActivity().setToolbarActions(addAction);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        setupActions();
        updateContent();
    }

    private void showEmptyState() {
        // Only visibility is switched here; the pager keeps whatever adapter it had.
        emptyScreenContainer.setVisibility(View.VISIBLE);
        tabLayout.setVisibility(View.GONE);
        pager.setVisibility(View.GONE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_autopayment_main, container, false);
    }

    @Override
    public List<Integer> getStatuses() {
        return filterStatuses;
    }

    @Override
    public void setStatuses(List<Integer> statuses) {
        // Stores the given list reference as is.
        this.filterStatuses = statuses;
    }

    /**
     * Supplies the two pages and their titles; the page count is taken from the number of titles.
     */
    class TabsAdapter extends BasePagerAdapter {

        /**
         * getString needs the fragment attached, so the adapter must be created only while it is
         * attached, as setupPager does.
         */
        private final String[] tabTitles = new String[]{
                MainAutoPaymentFragment.this.getString(R.string.autopayments_tab_list),
                MainAutoPaymentFragment.this.getString(R.string.autopayments_tab_calendar),
        };

        public TabsAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    AutoPaymentsListPageFragment listPageFragment = AutoPaymentsListPageFragment.newInstance(MainAutoPaymentFragment.this, MainAutoPaymentFragment.this.getArguments().getString("bKeyCardId"));
                    listPageFragment.setCallback(new AutoPaymentsListPageFragment.PageListener() {
                        @Override
                        public void onEmpty() {
                            // When the list is empty, filtering is turned off and the content
                            // check runs again. That either shows the empty state or resets the
                            // toolbar and pager.
                            filterEnabled = false;
                            updateContent();
                        }

                        @Override
                        public void onPageLoaded(boolean enabled) {
                            filterEnabled = enabled;

                            // Only touches the toolbar while isResumed() is true, so a page that reports
                            // early does not change it.
                            if (isResumed()) {
                                updateActions();
                            }
                        }
                    });

                    return listPageFragment;
                default:
                    // Every position other than 0, which is only 1 here, gives the calendar page.
                    return CalendarPageFragment.newInstance();
            }
        }

        @Override
        public int getCount() {
            return tabTitles.length;
        }
    }
}
