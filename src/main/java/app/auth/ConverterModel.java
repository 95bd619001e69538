package app.auth;

import android.content.Context;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import by.st.mbank_utils.beans.Iso;
import by.st.priormobile.enumes.CurrencyPagerItem;
import by.st.priormobile.fragments.currency.CurrencyConverterFragment;
import by.st.priormobile.fragments.currency.ItemConverterFragment;

/**
 * The converter's pages, one per rate kind (online, cards, cash), all sharing one ConverterState.
 */
public class ConverterModel extends FragmentPagerAdapter {

    private final Context context;
    private final CurrencyRates rates;
    private final ConverterState state;
    private final Fragment[] pages = new Fragment[3];

    public ConverterModel(FragmentManager fragmentManager, Context context, CurrencyRates rates, ConverterState state) {
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.context = context;
        this.rates = rates;
        this.state = state;
    }

    @Override
    public Fragment getItem(int position) {
        return ItemConverterFragment.newInstance(rates, state, position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment page = (Fragment) super.instantiateItem(container, position);
        // A page the system recreated comes back without the rates and state getItem gave it.
        if (page instanceof ItemConverterFragment && ((ItemConverterFragment) page).model == null) {
            ItemConverterFragment restored = (ItemConverterFragment) page;
            restored.converter = rates;
            restored.model = state;
            if (restored.getView() != null) restored.refreshAmounts();
        }
        pages[position] = page;
        return page;
    }

    @Override
    public int getCount() {
        return pages.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return context.getString(CurrencyPagerItem.values()[position].getItemDescriptionId());
    }

    /** The selected page shows the shared amount and pair at its own rates, focused on its from field when fromFocused. */
    public void onPageSelected(int position, boolean fromFocused) {
        if (pages[position] instanceof CurrencyConverterFragment.VisibilityListener && pages[position].getView() != null) {
            ((CurrencyConverterFragment.VisibilityListener) pages[position]).onVisibilityChanged(fromFocused);
        }
    }

    /** What the converter screen keeps between its pages. */
    public interface ConverterState {
        double getAmount();

        void setAmount(double amount);

        double getRate();

        Iso getIsoFrom();

        void setIsoFrom(Iso iso);

        Iso getIsoTo();

        void setIsoTo(Iso iso);

        void setFromFieldFocused(boolean fromFocused);

        default double getConvertedAmount() {
            return getAmount() * getRate();
        }
    }
}
