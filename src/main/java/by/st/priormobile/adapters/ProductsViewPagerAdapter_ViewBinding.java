/*
 * Connects a ProductsViewPagerAdapter to one product page layout: the constructor finds sixteen
 * views in source by resource id and stores each in an adapter field, and unbind sets those same
 * sixteen fields back to null. The binding must exist before the adapter uses those fields. A view
 * added to one side needs a matching line on the other.
 */
package by.st.priormobile.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.st.priormobile.R;

/**
 * Adapter being filled; unbind sets it to null, which is how a second unbind is detected.
 */
public class ProductsViewPagerAdapter_ViewBinding implements Unbinder {
  public ProductsViewPagerAdapter target;

  public ProductsViewPagerAdapter_ViewBinding(ProductsViewPagerAdapter target, View source) {
    this.target = target;

    // A required lookup throws when the layout lacks the id, and the quoted field description
    // appears in the message; the AsType variants also cast the view to TextView or ImageView.
    target.content = Utils.findRequiredView(source, R.id.vp_content, "field 'content'");
    target.addProductContent = Utils.findRequiredView(source, R.id.addProductContent, "field 'addProductContent'");
    target.name = Utils.findRequiredViewAsType(source, R.id.vp_name, "field 'name'", TextView.class);
    target.amount = Utils.findRequiredViewAsType(source, R.id.vp_amount, "field 'amount'", TextView.class);
    target.productCardView = Utils.findRequiredView(source, R.id.vp_root, "field 'productCardView'");
    target.tvAmountConverted = Utils.findRequiredViewAsType(source, R.id.vp_amount_converted, "field 'tvAmountConverted'", TextView.class);
    target.notCardImageView = Utils.findRequiredViewAsType(source, R.id.vp_not_card_image, "field 'notCardImageView'", ImageView.class);
    target.cardView = Utils.findRequiredView(source, R.id.vp_card_layout, "field 'cardView'");
    target.cardExpDate = Utils.findRequiredViewAsType(source, R.id.vp_card_exp_date, "field 'cardExpDate'", TextView.class);
    target.cardNum = Utils.findRequiredViewAsType(source, R.id.vp_card_num, "field 'cardNum'", TextView.class);
    target.cardLogo = Utils.findRequiredViewAsType(source, R.id.vp_card_logo, "field 'cardLogo'", ImageView.class);
    target.tvBlocked = Utils.findRequiredViewAsType(source, R.id.vp_blocked_status, "field 'tvBlocked'", TextView.class);
    target.amountContainer = Utils.findRequiredView(source, R.id.vp_amount_container, "field 'amountContainer'");
    target.error = Utils.findRequiredViewAsType(source, R.id.vp_error, "field 'error'", TextView.class);
    target.blockedByPin = Utils.findRequiredView(source, R.id.blockedByPinIcon, "field 'blockedByPin'");
    target.epinIcon = Utils.findRequiredView(source, R.id.isEpinIcon, "field 'epinIcon'");
  }

  @Override
  public void unbind() {
    ProductsViewPagerAdapter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this.target before the fields makes any later unbind throw instead of running
    // twice; nulling the fields drops the adapter's references to the page views.
    this.target = null;

    target.content = null;
    target.addProductContent = null;
    target.name = null;
    target.amount = null;
    target.productCardView = null;
    target.tvAmountConverted = null;
    target.notCardImageView = null;
    target.cardView = null;
    target.cardExpDate = null;
    target.cardNum = null;
    target.cardLogo = null;
    target.tvBlocked = null;
    target.amountContainer = null;
    target.error = null;
    target.blockedByPin = null;
    target.epinIcon = null;
  }
}
