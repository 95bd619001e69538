/*
 * Hosts the autopayment creation screen as two tabs, a pay tab and a transfer tab, inside a pager
 * linked to a TabLayout. The card id given to newInstance is stored in the fragment arguments, and
 * each tab fragment gets that same id when the adapter builds it. The pager and adapter are set up
 * in onActivityCreated, after the views are bound, and the toolbar title is set there too.
 */
package by.st.priormobile.fragments.autopayment.create;

import androidx.fragment.app.FragmentManager;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import by.st.mbank_ui.views.DisableScrollViewPager;
import by.st.priormobile.R;

import com.google.android.material.tabs.TabLayout;

import app.auth.BaseFragment;
import app.auth.BasePagerAdapter;

public class AutoPaymentCreateTabFragment extends BaseFragment {

    public static final String TAG = AutoPaymentCreateTabFragment.class.getName();

    /**
     * The same key string is used by AutoPaymentCreateTransfersFragment, so the id is passed to
     * each tab under the same name.
     */
    private static final String KEY_CARD_ID = "bKeyCardId";

    @BindView(R.id.facm_tabs) public TabLayout tabLayout;
    @BindView(R.id.facm_pager) public DisableScrollViewPager pager;

    public static AutoPaymentCreateTabFragment newInstance(String cardNum) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_CARD_ID, cardNum);
        AutoPaymentCreateTabFragment fragment = new AutoPaymentCreateTabFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_autopayment_create_main, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        applyToolbarTitle();

        pager.setPagingEnabled(false);
        pager.setClipToPadding(false);
        // There are only two pages, so a limit of 2 keeps both tab fragments alive and switching
        // tabs does not recreate them or reload their data.
        pager.setOffscreenPageLimit(2);

        // The child fragment manager makes the tab fragments belong to this fragment, so they are
        // removed together with it.
        pager.setAdapter(new TabPagerAdapter(getChildFragmentManager()));
        tabLayout.setupWithViewPager(pager);
    }

    public class TabPagerAdapter extends BasePagerAdapter {
        /**
         * getString on the outer fragment runs when the adapter is built, so the adapter can only
         * be created while the fragment is attached. The order of the titles must match the
         * positions in getItem.
         */
        public final String[] titles = {
            getString(R.string.autopayments_create_tab_pay),
            getString(R.string.autopayments_create_tab_transfer)
        };

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public final CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public final Fragment getItem(int position) {
            // Any position other than 0 gives the transfer tab; getCount returning 2 keeps
            // positions to 0 and 1. getArguments here is the outer fragment's, so both tabs read
            // the same card id.
            switch(position) {
                case 0:
                    return AutoPaymentCreatePayFragment.newInstance(getArguments().getString(KEY_CARD_ID));
                default:
                    return AutoPaymentCreateTransfersFragment.newInstance(getArguments().getString(KEY_CARD_ID));
            }
        }

        @Override
        public final int getCount() {
            return 2;
        }
    }

    public final void applyToolbarTitle() {
        getBaseActivity().setToolbarTitle(R.string.autopayments_create_title, true);
    }
}
