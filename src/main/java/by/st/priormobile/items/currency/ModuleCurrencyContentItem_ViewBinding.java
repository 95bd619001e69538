/*
 * Finds the four views of a ModuleCurrencyContentItem row in the inflated layout and assigns them
 * to the item's fields, then clears them again on unbind.
 */
package by.st.priormobile.items.currency;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.st.priormobile.R;

public class ModuleCurrencyContentItem_ViewBinding implements Unbinder {
  public ModuleCurrencyContentItem target;

  /**
   * Each lookup throws, naming the field, if the layout lacks the id or the view has a different
   * type.
   */
  public ModuleCurrencyContentItem_ViewBinding(ModuleCurrencyContentItem target, View source) {
    this.target = target;

    target.currencyIcon = Utils.findRequiredViewAsType(source, R.id.icc_currency_icon, "field 'currencyIcon'", ImageView.class);
    target.tvCurrencyText = Utils.findRequiredViewAsType(source, R.id.icc_currency_iso, "field 'tvCurrencyText'", TextView.class);
    target.tvCurrencyBuy = Utils.findRequiredViewAsType(source, R.id.icc_currency_buy, "field 'tvCurrencyBuy'", TextView.class);
    target.tvCurrencySell = Utils.findRequiredViewAsType(source, R.id.icc_currency_sell, "field 'tvCurrencySell'", TextView.class);
  }

  @Override
  public void unbind() {
    // target is cleared before the fields, so a second unbind call throws instead of clearing the
    // fields again.
    ModuleCurrencyContentItem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.currencyIcon = null;
    target.tvCurrencyText = null;
    target.tvCurrencyBuy = null;
    target.tvCurrencySell = null;
  }
}
