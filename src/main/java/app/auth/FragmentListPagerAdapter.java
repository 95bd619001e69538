package app.auth;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

import by.st.priormobile.R;

/**
 * Pages of a fixed list of fragments, in list order. The tab titles are the card limit categories
 * ({@code R.array.limits_tab_titles}: non-cash payments, then cash receiving), the pages this adapter
 * shows.
 */
public class FragmentListPagerAdapter extends BasePagerAdapter {

    private final List<? extends Fragment> fragments;
    private final String[] titles;

    public FragmentListPagerAdapter(FragmentManager fm, Context context, List<? extends Fragment> fragments) {
        super(fm);
        this.fragments = fragments != null ? fragments : new ArrayList<Fragment>();
        this.titles = context != null ? context.getResources().getStringArray(R.array.limits_tab_titles) : new String[0];
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return position < titles.length ? titles[position] : null;
    }
}
