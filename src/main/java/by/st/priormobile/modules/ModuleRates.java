/*
 * Shows currency exchange rates on a home-screen module, with three tabs: online currency, online
 * conversion and national bank. On the first bind it shows the progress wheel, registers itself
 * for events and requests rates. onRatesLoad receives the CurrencyLoadEvent, stores the response
 * and builds the online-currency list, or shows the error text when there is no response. Picking
 * a tab stores its index and calls refreshRates, which maps the tab to a currency type and
 * rebuilds the list and date title from the stored response. saveState writes the tab index, and
 * setupSegmentedControl reads it back.
 */
package by.st.priormobile.modules;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import by.st.priormobile.PriorMobileApp;
import by.st.priormobile.R;
import by.st.priormobile.beans.Currency;
import by.st.priormobile.enumes.CurrencyPagerItem;
import by.st.priormobile.enumes.PriorDateFormat;
import by.st.priormobile.fragments.currency.CurrencyFragment;
import by.st.priormobile.items.currency.ModuleCurrencyContentItem;
import by.st.priormobile.views.SegmentedControlView;

import com.pnikosis.materialishprogress.ProgressWheel;

import app.auth.BaseActivity2;
import app.auth.BaseModule;
import app.auth.CurrencyComparator;
import app.auth.CurrencyLoadEvent;
import app.auth.CurrencyRates;
import app.auth.DateFormatUtils;
import app.auth.ErrorDialogs;
import app.auth.FragmentNavigator;
import app.auth.ListItem;
import app.auth.RatesAdapter;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class ModuleRates extends BaseModule {
    @BindView(R.id.imr_progress)
    public ProgressWheel progressWheel;
    @BindView(R.id.rates_layout)
    public LinearLayout ratesView;
    @BindView(R.id.imr_title_text)
    public TextView currencyContentTitle;
    @BindView(R.id.imr_segmented_control)
    public SegmentedControlView controlView;
    @BindView(R.id.all_rates_btn)
    public TextView allRatesBtn;
    @BindView(R.id.error_text)
    public TextView errorText;

    /**
     * A new adapter is created on each successful load, so refreshRates can use it only after
     * ratesResult is set. The error and null checks there guard that order.
     */
    public RatesAdapter ratesAdapter;
    public CurrencyRates ratesResult;

    /**
     * Set by buildRateItems from the first currency in the list. When the list is empty, the value
     * from the previous build stays in place.
     */
    public Date updatedDate;

    public int selectedIndex = 0;
    /**
     * Becomes true after the first onShown, so that only later resumes show the progress wheel.
     */
    public boolean resumed = false;
    public final int[] tabNameIds = new int[] {R.string.module_name_rates_online_currency,
                                                R.string.module_name_rates_online_conversion,
                                                R.string.module_name_rates_nbrb};

    /**
     * When true, refreshRates does nothing, so switching tabs after a failed load keeps the error
     * text visible.
     */
    public boolean errorShown = false;

    public ModuleRates(Context context, String moduleId) {
        super(context, R.layout.item_module_rates, moduleId);
    }

    @Override
    public int getModuleType() {
        return ModuleType.RATES.ordinal();
    }

    @Override
    public void bind(Context context, View view) {
        currencyContentTitle.setText(context.getString(R.string.module_name_rates_online_currency));

        // bind can run more than once, and this guard makes sure that registration and the rates
        // request happen only once per module.
        if (!subscribed) {
            setLoading(true);

            PriorMobileApp.getAppFromCompanion().getDependencies().register(this);
            subscribed = true;
            ErrorDialogs.loadCurrencyRates(context);
        }
    }

    @Override
    public void onShown(Context context, View view) {
        super.onShown(context, view);

        setupSegmentedControl();
        // Passes the current event from ErrorDialogs through the same handler as a bus delivery,
        // so a module shown after subscribing displays that event's data or error.
        if (subscribed) onRatesLoad(ErrorDialogs.produceCurrencyEvent());

        resumed = true;
    }

    @Override
    public void saveState() {
        super.saveState();
        Bundle state = new Bundle();

        if (controlView != null) {
            // The key must match the one read in setupSegmentedControl, or the restored tab falls
            // back to index 0.
            state.putInt("bMPSegmentedControlPosition", selectedIndex);
        }

        putState(state);
    }

    @Override
    public void onResume() {
        if (resumed) setLoading(true);
        super.onResume();
    }

    @Subscribe
    public void onRatesLoad(CurrencyLoadEvent event) {
        // setLoading(false) makes the rates list visible. showError runs next and hides the list
        // again when the response is null, so this order matters.
        setLoading(false);

        ratesResult = event.getResponse();
        showError(ratesResult == null);

        if (ratesResult != null) {
            errorShown = false;

            ratesAdapter = new RatesAdapter();
            // After each load the list is built with type 20, the online-currency tab, and the
            // control is reset to index 0 to match it.
            List<ListItem> items = buildRateItems(ratesResult, 20);

            ratesAdapter.update(ratesView, items);

            updateDateTitle(false);

            controlView.setSelection(0);
        }
    }

    // Type 1 is the national bank list, which is reordered before use
    public final List<ListItem> buildRateItems(CurrencyRates rates, int currencyType) {
        // The national bank list is always fetched and reordered, even when it is not needed. For
        // type 21, for example, this result is thrown away and replaced by getCurrencies(21).
        List<Currency> currencies = CurrencyPagerItem.organizeCurrencyListForNBRB(rates.getCurrencies(1));

        if (currencyType != 1) {
            currencies = rates.getCurrencies(currencyType);
        }

        // A null or empty list yields no items and leaves updatedDate unchanged, so the title
        // keeps the previous date.
        if (currencies == null || currencies.isEmpty()) {
            return new ArrayList<>();
        }

        // The date is read before sorting, so it comes from the list's original first element.
        updatedDate = currencies.get(0).getCurrencyDate();

        List<ListItem> items = new ArrayList<>();

        Collections.sort(currencies, new CurrencyComparator());
        items.addAll(ModuleCurrencyContentItem.createItems(currencies));

        return items;
    }

    @OnClick(R.id.all_rates_btn)
    public void allRatesBtnClick() {
        // activity must be a BaseActivity2, or this cast throws. The full currency screen opens in
        // the main content frame.
        FragmentNavigator.showFragment(((BaseActivity2) activity).getContentFragmentManager(),
                                       R.id.amaz_content_frame,
                                       CurrencyFragment.newInstance(true, false, false),
                                       CurrencyFragment.TAG);
    }

    public final void setupSegmentedControl() {
        controlView.setItems(tabNameIds);
        controlView.setOnItemSelectedListener(new SegmentedControlView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(View view, int index) {
                selectedIndex = index;

                refreshRates();
            }
        });

        // savedState restores the tab chosen before saveState. Without saved state the control
        // keeps its default selection.
        if (savedState != null) {
            controlView.setSelection(savedState.getInt("bMPSegmentedControlPosition"));
        }
    }

    public void showError(boolean shown) {
        errorShown = shown;

        // The error text and the rates list are never visible together.
        errorText.setVisibility(shown ? View.VISIBLE : View.GONE);
        ratesView.setVisibility(shown ? View.GONE : View.VISIBLE);
    }

    public final void updateDateTitle(boolean isNBRB) {
        if (updatedDate != null) {
            PriorDateFormat priorDateFormat = isNBRB ? PriorDateFormat.CURRENCY_NB_UPDATED_DATE_SHOW : PriorDateFormat.CURRENCY_UPDATED_DATE_SHOW;
            // The national bank tab uses its own date format. With no date set, the title stays as
            // it was.
            currencyContentTitle.setText(activity.getString(R.string.module_name_rates_title, DateFormatUtils.format(updatedDate, priorDateFormat.getFormat())));
        }
    }

    public final void refreshRates() {
        if (errorShown) return;
        if (ratesResult == null) return;

        // The type stays 0 when the tab id matches no case. With the three ids in tabNameIds,
        // index 0 gives 20, index 1 gives 21, and index 2 gives 1, which uses the reordered
        // national bank list and its date format.
        int currencyType = 0;
        switch (tabNameIds[selectedIndex]) {
        case R.string.module_name_rates_online_currency:
            currencyType = 20;
            break;
        case R.string.module_name_rates_online_conversion:
            currencyType = 21;
            break;
        case R.string.module_name_rates_nbrb:
            currencyType = 1;
            break;
        }

        List<ListItem> items = buildRateItems(ratesResult, currencyType);
        ratesAdapter.update(ratesView, items);

        updateDateTitle(currencyType == 1);
    }

    @Override
    public void setLoading(boolean isLoading) {
        // INVISIBLE keeps the list's space in the layout while it loads, whereas the progress
        // wheel is collapsed with GONE when not loading.
        ratesView.setVisibility(isLoading ? View.INVISIBLE : View.VISIBLE);
        progressWheel.setVisibility(isLoading ? View.VISIBLE : View.GONE);
    }
}
