/*
 * A currency converter screen made of a tabbed ViewPager whose ConverterModel adapter is built
 * once, when the first rates arrive on the event bus. onCreate restores the from and to ISO codes
 * from AppModeUtils. They are saved back whenever the adapter changes them through
 * converterCallback, which also carries the amount and the focus flag. Bus registration lasts from
 * onResume to onPause, and the host's loading indicator stays on until rates or an error arrive.
 */
package by.st.priormobile.fragments.currency;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import by.st.mbank_utils.beans.Iso;
import by.st.priormobile.PriorMobileApp;
import by.st.priormobile.R;
import by.st.priormobile.enumes.CurrencyPagerItem;

import com.google.android.material.tabs.TabLayout;

import app.auth.AppModeUtils;
import app.auth.BaseFragment;
import app.auth.ConverterModel;
import app.auth.CurrencyLoadEvent;
import app.auth.CurrencyRates;
import app.auth.ErrorDialogs;
import org.greenrobot.eventbus.Subscribe;

public class CurrencyConverterFragment extends BaseFragment
{
    public static final String TAG = CurrencyConverterFragment.class.getName();
    @BindView(R.id.fcbc_pager)
    public ViewPager converterPager;
    @BindView(R.id.fcbc_tabs)
    public TabLayout tabLayout;
    /**
     * The current conversion pair, read and written by the adapter through converterCallback.
     */
    public Iso fromCurrency;
    public Iso toCurrency;
    public double amount;
    public double rate;
    public ConverterModel converterAdapter;
    /**
     * True while the from field has focus, as reported through setFromFieldFocused. It is passed
     * to the adapter on every page change.
     */
    public boolean converting;
    /**
     * The state bridge handed to ConverterModel. The getters expose the fragment's fields, and the
     * ISO setters also persist the choice so that the next onCreate restores it.
     */
    public ConverterModel.ConverterState converterCallback = new ConverterModel.ConverterState() {
        @Override
        public void setAmount(double amount) {
            CurrencyConverterFragment.this.amount = amount;
        }

        @Override
        public void setIsoFrom(Iso income) {
            fromCurrency = income;
            AppModeUtils.saveConverterFromIso(getContext(), income);
        }

        @Override
        public double getRate() {
            return rate;
        }

        @Override
        public Iso getIsoTo() {
            return toCurrency;
        }

        @Override
        public void setIsoTo(Iso outcome) {
            toCurrency = outcome;
            AppModeUtils.saveConverterToIso(getContext(), outcome);
        }

        @Override
        public void setFromFieldFocused(boolean enabled) {
            converting = enabled;
        }

        @Override
        public double getAmount() {
            return amount;
        }

        @Override
        public Iso getIsoFrom() {
            return fromCurrency;
        }
    };

    public static CurrencyConverterFragment newInstance() {
        return new CurrencyConverterFragment();
    }

    /**
     * Always goes to the home screen, and returns true so the host treats the back press as
     * handled.
     */
    @Override
    public boolean onBackPressed() {
        navigateHome();
        return true;
    }

    @Override
    public void onPause() {
        PriorMobileApp.getAppFromCompanion().getDependencies().unregister(this);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        PriorMobileApp.getAppFromCompanion().getDependencies().register(this);
        // The bus keeps no producer: the kept rates load (or none, which asks for it) is handed in here.
        onCurrencyLoad(ErrorDialogs.produceCurrencyEvent());
    }


    /**
     * Saved ISO codes take precedence; if none are saved, the pair starts as BYN to USD. Amount
     * and rate start at zero for every new instance.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Iso fromIso = AppModeUtils.getConverterFromIso(getContext());
        fromCurrency =  fromIso == null ? Iso.BYN : fromIso;
        final Iso toIso = AppModeUtils.getConverterToIso(getContext());
        toCurrency = toIso == null ? Iso.USD : toIso;
        amount = 0;
        rate = 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_converter_by_channel, container, false);
    }

    public final void showTitle() {
            getHostActivity().setToolbarTitleRes(R.string.converter_title, true);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        showTitle();
        converterPager.setClipToPadding(false);
        // With n pager items, a limit of n - 1 keeps every other page alive beside the current
        // one, so page state survives tab switches.
        converterPager.setOffscreenPageLimit(CurrencyPagerItem.values().length - 1);
        // Switched off in onCurrencyLoad once rates or an error arrive.
        getHostActivity().getLoadingIndicator().setLoading(true);
    }

    /**
     * Called by the bus and also directly from onResume.
     */
    @Subscribe
    public void onCurrencyLoad(final CurrencyLoadEvent event) {
        final CurrencyRates currencyRates = event.getResponse();
        // The adapter check makes this setup run only once. Later rate events, including the
        // replay on every resume, leave the existing adapter in place.
        if (currencyRates != null && converterPager.getAdapter() == null) {
            getHostActivity().getLoadingIndicator().setLoading(false);
            converterAdapter = new ConverterModel(getChildFragmentManager(), getContext(), currencyRates, converterCallback);
            converterPager.setAdapter(converterAdapter);
            // Only onPageSelected does any work.
            converterPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageScrollStateChanged(int position) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Lets the adapter sync the newly shown page, telling it whether the from
                    // field was focused.
                    converterAdapter.onPageSelected(position, converting);
                }
            });
            tabLayout.setupWithViewPager(converterPager);
        } else if (event.hasError()) {
            // Reached when the event has an error and either carries no rates or arrives after the
            // pager already has an adapter.
            getHostActivity().getLoadingIndicator().setLoading(false);
            getHostActivity().showError(event.getError());
        } else if (currencyRates == null) {
            // no rates and no error yet: ask for them again
            ErrorDialogs.loadCurrencyRates(getContext());
        }
    }

  /**
   * A callback with a single method that receives the new expanded state.
   */
  public interface VisibilityListener {
        void onVisibilityChanged(final boolean expanded);
    }
}
