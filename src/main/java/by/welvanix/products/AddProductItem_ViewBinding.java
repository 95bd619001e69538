package by.welvanix.products;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import by.st.priormobile.R;

/**
 * Wires the add-product button of an AddProductItem to its addProduct() and detaches it on unbind.
 */
public class AddProductItem_ViewBinding implements Unbinder {
  public AddProductItem target;

  public View addProductButton;

  public AddProductItem_ViewBinding(final AddProductItem target, View source) {
    this.target = target;

    View view = Utils.findRequiredView(source, R.id.addProductButton, "method 'addProduct'");
    addProductButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addProduct();
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    addProductButton.setOnClickListener(null);
    addProductButton = null;
  }
}
