/*
 * Turns a list of payment results into pager pages: getCount gives their number, getItem builds a
 * result fragment for a position and getPageTitle names it after that result's service. The list
 * is kept by reference, not copied.
 */
package app.auth;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import by.st.priormobile.fragments.payments.onebutton.OneButtonResultFragment;

import java.util.List;

/**
 * Pages of the one-button payment's checks: one result page per paid service, titled with the
 * service's name.
 */
public class ChecksPagerAdapter extends FragmentStatePagerAdapter {

    private final Context context;
    private final List<PaymentResult> checks;

    public ChecksPagerAdapter(Context context, FragmentManager fm, List<PaymentResult> checks) {
        // With this behavior only the page in view reaches the resumed state; the pages beside it
        // stay merely started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.context = context;
        this.checks = checks;
    }

    @Override
    public Fragment getItem(int position) {
        OneButtonResultFragment fragment = new OneButtonResultFragment();
        fragment.setPaymentResult(checks.get(position));
        return fragment;
    }

    @Override
    public int getCount() {
        return checks.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return checks.get(position).getService().getName();
    }
}
