/*
 * Builds and renders exchange-rate rows. Each row holds a list of one or more currencies, of which
 * only the first is displayed. createItems sorts the input, then either wraps each currency in its
 * own item or, in mode 3, groups runs of equal ISO into one item. bindView shows the first
 * currency's icon, label and buy/sell amounts with change arrows. For a grouped mode-3 item it
 * also makes the row clickable to open a screen with the whole group, using a fragment transaction
 * or the navigation graph depending on the host. The bind context is kept in a field because
 * bindAmount resolves its arrow drawables from it.
 */
package by.st.priormobile.items.currency;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import butterknife.BindView;

import by.welvanix.authentication.EnterBankHostActivity;
import by.st.mbank_utils.beans.Iso;
import by.st.priormobile.R;
import by.st.priormobile.activities.MainAuthZoneActivity;
import by.st.priormobile.beans.Currency;
import by.st.priormobile.fragments.currency.CashCurrencyFragment;

import app.auth.AmountFormatter;
import app.auth.DrawableResolver;
import app.auth.FragmentNavigator;
import app.auth.CurrencyComparator;
import app.auth.BaseActivity2;
import app.auth.BaseListItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CurrencyContentItem extends BaseListItem {

    /**
     * Never empty when built by createItems; bindView reads element 0 without checking.
     */
    public final ArrayList<Currency> currencies;
    @BindView(R.id.icc_currency_iso)
    public TextView currencyText;
    @BindView(R.id.icc_currency_count)
    public TextView currencyCount;
    @BindView(R.id.icc_currency_icon)
    public ImageView currencyIcon;
    @BindView(R.id.icc_currency_buy)
    public TextView currencyBuy;
    @BindView(R.id.icc_currency_sell)
    public TextView currencySell;

    /**
     * Assigned on every bindView call; bindAmount reads it, so bindAmount can only work after a
     * bind.
     */
    public Context context;

    /**
     * Mode 3 groups currencies by ISO and enables the click-through, and mode 1 hides the buy
     * amount. Any other value shows each currency alone with both amounts.
     */
    public final int mode;

    public CurrencyContentItem(ArrayList<Currency> currencies, int mode) {
        this.currencies = currencies;
        this.mode = mode;
    }

    /**
     * Returns an empty list for null input, and sorts the caller's list in place. Example in mode
     * 3 for sorted ISOs A, A, B: the first A starts a group and the second joins it. B closes the
     * A group and starts its own, and since B is the last element its group is added too, giving
     * two items.
     */
    public static List<CurrencyContentItem> createItems(List<Currency> currencies, int mode) {
        ArrayList<Currency> currencyList = null;
        List<CurrencyContentItem> currencyContentItems = new ArrayList<>();
        if (currencies == null) {
            return currencyContentItems;
        }
        Collections.sort(currencies, new CurrencyComparator());

        Iso tmpType = null;

        for (int i = 0; i < currencies.size(); i++) {
            Currency currency = currencies.get(i);

            // Outside mode 3, every currency gets a fresh one-element list and its own item.
            if (mode != 3) {
                currencyList = new ArrayList<>();
                currencyList.add(currency);
                currencyContentItems.add(new CurrencyContentItem(currencyList, mode));
                continue;
            }

            // In mode 3 consecutive currencies with the same ISO are grouped into one item
            if (!currency.getIso().equals(tmpType)) {
                if (tmpType != null) {
                    currencyContentItems.add(new CurrencyContentItem(currencyList, mode));
                }
                tmpType = currency.getIso();
                currencyList = new ArrayList<>();
                currencyList.add(currency);

            } else {
                currencyList.add(currency);
            }

            // The last group is never closed by an ISO change, so it is added after the final
            // element. With a single input currency this adds the only item.
            if (i == currencies.size() - 1) {
                currencyContentItems.add(new CurrencyContentItem(currencyList, mode));
            }
        }

        return currencyContentItems;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_currency_content;
    }

    @Override
    public void bindView(final Context ctx, View itemView) {
        context = ctx;
        // Only the first currency of a group is displayed; the rest are reachable only through the
        // click-through screen.
        final Currency currency = currencies.get(0);

        currencyIcon.setImageResource(getIconResId(currency.getIso()));

        // For an ISO other than the three cross rates with quantity 100, the label is "100 "
        // followed by the description. Cross rates get the description alone.
        currencyText.setText(formatCountPrefix(currency.getIso(), currency.getQuantity()) + currency.getIso().getDescription());
        // A click-through is attached only to mode-3 groups of two or more. A single-currency
        // mode-3 row falls into the else branch, which also removes a listener left on a reused
        // row.
        if (mode == 3 && currencies.size() > 1) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // MainAuthZoneActivity uses its own content frame and any other host uses the
                    // other one. The id is used only in the branch that does not target
                    // EnterBankHostActivity.
                    int containerId = ctx instanceof MainAuthZoneActivity ? R.id.amaz_content_frame : R.id.aeb_content_frame;

                    if (!(ctx instanceof EnterBankHostActivity)) {
                        // Any host that is not an EnterBankHostActivity must be a BaseActivity2
                        // for this cast to hold.
                        BaseActivity2 activity = (BaseActivity2) ctx;
                        FragmentNavigator.showFragment(
                                activity.getSupportFragmentManager(),
                                containerId,
                                CashCurrencyFragment.newInstance(getCurrencies(CurrencyContentItem.this)),
                                CashCurrencyFragment.TAG
                        );
                    } else {
                        EnterBankHostActivity activity = (EnterBankHostActivity) ctx;
                        // Inside EnterBankHostActivity the group is passed through the navigation
                        // graph action as a parcelable list under "cash_currency_list_extra", not
                        // through a fragment transaction.
                        NavController navController = ((NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.navigationGraphHostFragment)).getNavController();

                        Bundle bundle = new Bundle();
                        bundle.putParcelableArrayList("cash_currency_list_extra", getCurrencies(CurrencyContentItem.this));

                        navController.navigate(R.id.action_rates_to_cash, bundle);
                    }

                }
            });
            currencyCount.setVisibility(View.VISIBLE);

            currencyCount.setText(getCountStringRes(currency.getIso()));
        } else {
            // Mode 1 hides the buy amount with INVISIBLE, so its space is kept and the sell column
            // stays aligned.
            currencyBuy.setVisibility(mode == 1 ? View.INVISIBLE : View.VISIBLE);
            itemView.setOnClickListener(null);
            currencyCount.setVisibility(View.GONE);
        }

        // Both amounts are formatted for the first currency's ISO, and each gets its arrow from
        // its own delta.
        bindAmount(currency.getIso(), currencyBuy, currency.getBuy(), currency.getDeltaBuy());
        bindAmount(currency.getIso(), currencySell, currency.getSell(), currency.getDeltaSell());
    }

    /**
     * USD and EUR get one count string; every other ISO, the cross rates included, gets the other.
     */
    public final int getCountStringRes(Iso iso) {
        if (iso.equals(Iso.USD) || iso.equals(Iso.EUR)) {
            return R.string.currency_count_usd_eur_first;
        } else {
            return R.string.currency_count_rub_first;
        }
    }

    /**
     * Returns -1 for any ISO not listed here.
     */
    public final int getIconResId(Iso isoType) {
        switch (isoType) {
            case USD: {
                return R.drawable.ic_usd;
            }
            case EUR: {
                return R.drawable.ic_euro;
            }
            case RUB: {
                return R.drawable.ic_rubl;
            }
            case USD_RUB: {
                return R.drawable.ic_usd_rubl;
            }
            case EUR_USD: {
                return R.drawable.ic_euro_usd;
            }
            case EUR_RUB: {
                return R.drawable.ic_euro_rubl;
            }
        }
        return -1;
    }

    /**
     * EUR with quantity 1 gives "1 ", while EUR_USD, EUR_RUB and USD_RUB give an empty prefix.
     */
    public final String formatCountPrefix(Iso iso, int quantity) {
        if (iso == Iso.EUR_RUB || iso == Iso.EUR_USD || iso == Iso.USD_RUB) {
            return "";
        }

        return quantity + " ";
    }

    /**
     * Sets the formatted amount, then picks the trailing drawable by the sign of difference. A
     * positive difference gets the up arrow and a negative one the down arrow; zero is handled by
     * the last branch.
     */
    public final void bindAmount(Iso iso, TextView tvAmount, double amount, double difference) {
        tvAmount.setText(AmountFormatter.format(amount, iso));

        if (difference > 0) {
            tvAmount.setCompoundDrawablesWithIntrinsicBounds(null, null, DrawableResolver.resolveDrawable(context, R.attr.drawableArrowUp), null);
        } else if (difference < 0) {
            tvAmount.setCompoundDrawablesWithIntrinsicBounds(null, null, DrawableResolver.resolveDrawable(context, R.attr.drawableArrowDown), null);
        } else {
            // Invisible arrow keeps the text aligned with the rows that show one
            Drawable drawableNotVisible = DrawableResolver.resolveDrawable(context, R.attr.drawableArrowUp).mutate().getConstantState().newDrawable();
            // Alpha is set on the copy made above. mutate and newDrawable keep the shared up-arrow
            // drawable, which other rows show, fully opaque.
            drawableNotVisible.setAlpha(0);
            tvAmount.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableNotVisible, null);
        }
    }

    /**
     * Gives the click listener the item's whole currency group to pass to the cash-currency
     * screen.
     */
    public static ArrayList<Currency> getCurrencies(CurrencyContentItem item) {
        return item.currencies;
    }
}
