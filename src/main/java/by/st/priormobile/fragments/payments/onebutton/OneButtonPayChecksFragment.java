/*
 * Shows the receipts of a one-button payment run as tabbed pages. One line counts how many were
 * paid and another line lists the totals per currency. setupPager reads both the checks and the
 * sums from PayChecksManager once, after the activity is created, and nothing in this class
 * refreshes them later. onDestroy releases the manager when the fragment is destroyed.
 */
package by.st.priormobile.fragments.payments.onebutton;

import android.os.Bundle;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import by.st.mbank_utils.beans.Iso;
import by.st.priormobile.R;

import com.google.android.material.tabs.TabLayout;

import app.auth.AmountFormatter;
import app.auth.BaseFragment;
import app.auth.ChecksPagerAdapter;
import app.auth.CurrencyDefaults;
import app.auth.PaymentResult;
import app.auth.PayChecksManager;
import app.auth.SpanFormatter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class OneButtonPayChecksFragment extends BaseFragment {
    public static final String TAG = OneButtonPayChecksFragment.class.getSimpleName();
    @BindView(R.id.fobc_pager)
    public ViewPager viewPager;
    @BindView(R.id.fobc_tab_layout)
    public TabLayout tabLayout;
    @BindView(R.id.fobc_tv_number)
    public TextView tvNumber;
    @BindView(R.id.fobc_tv_sum)
    public TextView tvSum;
    /**
     * Filled by setupPager before updateCount runs, which iterates it and reads its size.
     */
    public List<PaymentResult> checks;

    public static OneButtonPayChecksFragment newInstance() {
        OneButtonPayChecksFragment fragment = new OneButtonPayChecksFragment();
        return fragment;
    }

    public final void setToolbarTitle() {
        this.getBaseActivity().setTitle(R.string.one_button_payment_title, Boolean.TRUE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_one_button_check, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        PayChecksManager.release();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.setToolbarTitle();
        this.setupPager();
    }

    /**
     * The adapter is set before the tabs are linked, because setupWithViewPager builds its tabs
     * from the adapter's pages.
     */
    public final void setupPager() {
        this.checks = PayChecksManager.getChecks();
        ChecksPagerAdapter adapter = new ChecksPagerAdapter(this.getActivity(), this.getChildFragmentManager(), this.checks);
        this.viewPager.setAdapter(adapter);
        this.viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(this.tabLayout));
        this.tabLayout.setupWithViewPager(this.viewPager);
        this.updateCount();
        this.updateSum();
    }

    /**
     * Counts the checks whose isPaid() is true. For example, 3 paid checks out of 5 pass 3 and 5
     * into the format string.
     */
    public final void updateCount() {
        int count = 0;
        for (PaymentResult check : this.checks) {
            if (!check.isPaid()) continue;
            ++count;
        }
        this.tvNumber.setText(this.getString(R.string.one_button_payment_paid_number, count, this.checks.size()));
    }
    /**
     * Builds one styled span per currency and joins the spans. Each span starts with a space, so
     * two currencies read as " amount desc amount desc". The currencies appear in the map's
     * iteration order.
     */
    public final void updateSum() {
        Map<Iso, Double> sums = PayChecksManager.getSums();
        ArrayList<Spannable> spannables = new ArrayList<>();
        String sum;
        for(Iso iso: sums.keySet()) {
            sum = AmountFormatter.format(sums.get(iso).doubleValue(), iso.getDescription());
            sum = String.format(" %s %s", sum, iso.getDescription());
           spannables.add(SpanFormatter.format(getActivity(), sum, R.style.PriorTextView_OneButtonNumber_Normal));
        }

        // With no sums at all, it shows a zero in the default currency so the field is never
        // blank.
        if(sums.keySet().isEmpty()) {
            String defCurrency = CurrencyDefaults.getDefaultCurrency();
            sum = String.format(" %s %s", "0", defCurrency);
            spannables.add(SpanFormatter.format(getActivity(), sum, R.style.PriorTextView_OneButtonNumber_Normal));
        }
        Spannable[] cs = new Spannable[spannables.size()];
        cs = spannables.toArray(cs);
        // TextUtils.concat keeps each span's styling, which plain string joining would lose.
        CharSequence amountText = TextUtils.concat(cs);
        this.tvSum.setText(amountText);
    }
}
