/*
 * Draws a section header row. bind sets the title from a string resource and shows the settings
 * icon when requested, and a click on it calls the fragment's openCardSort. The root view passed
 * to bind is kept for later retrieval through getView.
 */
package by.st.priormobile.items;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import by.st.priormobile.R;
import by.st.priormobile.fragments.product.ProductListFragment;

import app.auth.BaseListItem;

public class ProductHeaderItem extends BaseListItem {

  @BindView(R.id.iph_title) public TextView tvTitle;
  @BindView(R.id.iph_settings_icon) public View settingsIcon;

  public final int titleRes;
  public View view;
  public final boolean showSettings;
  public final ProductListFragment fragment;

  public ProductHeaderItem(int titleRes) {
    // The one-argument form has no settings icon and no fragment.
    this(titleRes, false, null);
  }

  public ProductHeaderItem(int titleRes, boolean showSettings, ProductListFragment fragment) {
    this.titleRes = titleRes;
    this.showSettings = showSettings;
    this.fragment = fragment;
  }

  @Override
  public int getLayoutRes() {
    return R.layout.item_products_header;
  }

  @Override
  public void bind(Context context, View view) {
    this.view = view;
    tvTitle.setText(titleRes);
    settingsIcon.setVisibility(showSettings ? View.VISIBLE : View.GONE);
    // The listener is attached whatever showSettings is, and it reads fragment only when a click
    // happens.
    settingsIcon.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        fragment.openCardSort();
      }
    });
  }

  /**
   * Returns null until bind has run; after that, the last view passed to bind.
   */
  public View getView() {
    return view;
  }
}
