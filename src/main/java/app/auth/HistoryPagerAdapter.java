/*
 * Adapts a list of history pages to a ViewPager, using each page object directly as its fragment.
 * BEHAVIOR_SET_USER_VISIBLE_HINT keeps the user visible hint callbacks on the fragments.
 */
package app.auth;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

import by.st.priormobile.R;

/**
 * Pages of the product history screen: the statement first, the checks second; each page is a
 * fragment.
 */
public class HistoryPagerAdapter extends FragmentStatePagerAdapter {

    public final Context context;
    public final List<HistoryPage> pages;

    public HistoryPagerAdapter(FragmentManager fragmentManager, Context context, List<HistoryPage> pages) {
        super(fragmentManager, BEHAVIOR_SET_USER_VISIBLE_HINT);
        this.context = context;
        this.pages = pages;
    }

    @Override
    public Fragment getItem(int position) {
        // Every HistoryPage in the list must also be a Fragment, or this cast throws
        // ClassCastException.
        return (Fragment) pages.get(position);
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Position 0 is titled as statements and every other position as checks, so a third page
        // would also be labelled checks.
        return context.getString(position == 0 ? R.string.history_tab_statements : R.string.history_tab_checks);
    }
}
