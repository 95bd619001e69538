/*
 * Shows cash rates for one currency as a vertical list: a header, then one row for each of three
 * rate entries passed in through the fragment arguments, each row captioned with count limits.
 * onActivityCreated reads the list back, sets the toolbar title from the first entry's ISO
 * description, and gives the rows from buildItems to the adapter. The title and the rows expect
 * the list to hold at least three entries, with index 0 setting the currency for both title and
 * limits.
 */
package by.st.priormobile.fragments.currency;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import by.st.mbank_utils.beans.Iso;
import by.st.priormobile.R;
import by.st.priormobile.beans.Currency;
import by.st.priormobile.items.currency.CurrencyCashContentItem;

import app.auth.BaseFragment;
import app.auth.CurrencyCashAdapter;
import app.auth.HeaderItem;
import app.auth.ListItem;

import java.util.ArrayList;
import java.util.List;

public class CashCurrencyFragment extends BaseFragment {

    public static final String TAG = CashCurrencyFragment.class.getName();

    @BindView(R.id.currency_cash_recycler)
    public RecyclerView currencyCashRecycler;

    public List<Currency> currencies;

    /**
     * Stores the list under the key that onActivityCreated reads back, so instances should come
     * from here with at least three entries.
     */
    public static CashCurrencyFragment newInstance(final ArrayList<Currency> currencies) {

        final CashCurrencyFragment fragment = new CashCurrencyFragment();

        final Bundle bundle = new Bundle();

        bundle.putParcelableArrayList("currency_list", currencies);

        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Must run before showTitle and buildItems, which both index into this list.
        currencies = getArguments().getParcelableArrayList("currency_list");
        showTitle();

        final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);

        currencyCashRecycler.setLayoutManager(layoutManager);

        final RecyclerView.Adapter currencyCashAdapter = new CurrencyCashAdapter(getContext(), buildItems(currencies));

        currencyCashRecycler.setAdapter(currencyCashAdapter);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_cash_currency, container, false);
    }

    /**
     * Both limits come from the first entry's ISO and make three tiers. For USD the first row gets
     * minimum 200, the second gets maximum 200 and minimum 1000, and the third gets maximum 1000.
     * Any other ISO follows the same pattern with 5000 and 50000.
     */
    public final List<ListItem> buildItems(final List<Currency> currencies) {

        final List<ListItem> items = new ArrayList<>();

        items.add(new HeaderItem());

        final int[] countLimits = getCountLimits(currencies.get(0).getIso());

        items.add(new CurrencyCashContentItem(currencies.get(0), String.format(getString(R.string.currency_count_minimum), countLimits[0])));

        items.add(new CurrencyCashContentItem(currencies.get(1), String.format(getString(R.string.currency_count_maximum), countLimits[0]),
                String.format(getString(R.string.currency_count_minimum), countLimits[1])));

        items.add(new CurrencyCashContentItem(currencies.get(2), String.format(getString(R.string.currency_count_maximum), countLimits[1])));

        return items;
    }

    /**
     * Index 0 is the lower boundary and index 1 the upper. USD and EUR get 200 and 1000, and every
     * other ISO gets 5000 and 50000.
     */
    public final int[] getCountLimits(final Iso iso) {
        if (iso.equals(Iso.USD) || iso.equals(Iso.EUR)) {
            return new int[]{200, 1000};
        }
        return new int[]{5000, 50000};
    }

    public final void showTitle() {
        getHostActivity().setToolbarTitle(String.format(getString(R.string.currency_cash_title), currencies.get(0).getIso().getDescription()), true);
    }

}
