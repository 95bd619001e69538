/*
 * A settings row that lets the user show or hide one product. bind sets the display name and, for
 * switchable products, attaches a listener that flips the visible flag on the held
 * ProductVisibility and redraws through updateViews. updateViews picks between the primary card
 * label and an icon that VisibilityIconConverter chooses from that flag. The flag is changed on
 * the object passed to the constructor, so whoever holds that object sees the change.
 */
package by.st.priormobile.items;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import by.st.priormobile.R;

import app.auth.BaseListItem;
import app.auth.Converter;
import app.auth.DrawableResolver;
import app.auth.Preconditions2;
import app.auth.ProductVisibility;

import java.util.HashMap;
import java.util.Map;

public class ProductVisibilityItem extends BaseListItem {
  @BindView(R.id.productName)
  public TextView productName;
  @BindView(R.id.productVisibilityIcon)
  public ImageView productVisibilityIcon;
  @BindView(R.id.primaryCardLabel)
  public View primaryCardLabel;
  @BindView(R.id.rootView)
  public View rootView;

  public ProductVisibility visibility;

  public ProductVisibilityItem(ProductVisibility visibility) {
    Preconditions2.checkNotNull(visibility, "Product visibility instance must not be null");
    this.visibility = visibility;
  }

  @Override
  public int getLayoutRes() {
    return R.layout.product_visibility_item;
  }

  @Override
  public void bind(Context context, View view) {
    // A non-empty custom name wins; a null or empty custom name falls back to getName().
    String productNameText = visibility.getCustomName() != null && !visibility.getCustomName().isEmpty() ? visibility.getCustomName() : visibility.getName();
    productName.setText(productNameText);
    // bind attaches no listener to non-switchable rows.
    if (visibility.isSwitchable()) {
      rootView.setOnClickListener(new VisibilityClickListener(this, context));
    }
    // Runs for every product so that the label or icon matches the current state on each bind.
    updateViews(context);
  }

  // Products that cannot be hidden show the primary card label instead of the visibility icon
  public final void updateViews(Context context) {
    if (!visibility.isSwitchable()) {
      primaryCardLabel.setVisibility(View.VISIBLE);
      productVisibilityIcon.setVisibility(View.GONE);
    } else {
      primaryCardLabel.setVisibility(View.GONE);
      productVisibilityIcon.setVisibility(View.VISIBLE);
      // Only switchable products reach this line, so the converter returns the attribute id chosen
      // by the visible flag.
      Drawable drawable = DrawableResolver.resolveDrawable(context,
              new VisibilityIconConverter().convert(visibility));
      productVisibilityIcon.setImageDrawable(drawable);
    }
  }


  public static class VisibilityIconConverter implements Converter<ProductVisibility, Integer> {
    /**
     * Maps the visible flag to a theme attribute: true gives productShowIcon and false gives
     * productHideIcon. The map is static and shared by all converters.
     */
    public static final Map<Boolean, Integer> iconByVisibility = new HashMap<>();

    static {
      iconByVisibility.put(true, R.attr.productShowIcon);
      iconByVisibility.put(false, R.attr.productHideIcon);
    }

    @Override
    public Integer convert(ProductVisibility productVisibility) {
      Preconditions2.checkNotNull(productVisibility, "Product visibility must not be null");
      // Non-switchable products map to the ic_forget drawable id rather than to an attribute;
      // updateViews never asks the converter for that case.
      return productVisibility.isSwitchable() ? iconByVisibility.get(productVisibility.isVisible()) : R.drawable.ic_forget;
    }
  }

  /**
   * Being an inner class, each listener also holds the enclosing item, which is passed explicitly
   * as well.
   */
  public class VisibilityClickListener implements View.OnClickListener {
    public ProductVisibilityItem item;
    public Context context;

    public VisibilityClickListener(ProductVisibilityItem item, Context context) {
      this.item = item;
      this.context = context;
    }

    @Override
    public void onClick(View v) {
      ProductVisibility productVisibility = getVisibility(item);
      // Toggles the flag in place, then redraws; for example, visible true becomes false and the
      // icon switches from productShowIcon to productHideIcon.
      productVisibility.setVisible(!productVisibility.isVisible());
      refreshViews(item, context);
    }
  }

  /**
   * These static helpers let the listener read the item's visibility and redraw it.
   */
  public static ProductVisibility getVisibility(ProductVisibilityItem item) {
    return item.visibility;
  }

  public static void refreshViews(ProductVisibilityItem item, Context context) {
    item.updateViews(context);
  }
}
