/*
 * Binds the single text field of a ProductCardsForReissueItem to the fpai_text view and releases
 * it on unbind.
 */
package by.st.priormobile.items;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.st.priormobile.R;

public class ProductCardsForReissueItem_ViewBinding implements Unbinder {
  public ProductCardsForReissueItem target;

  public ProductCardsForReissueItem_ViewBinding(ProductCardsForReissueItem target, View source) {
    this.target = target;

    // Fails at once if the root view has no fpai_text view of TextView type.
    target.text = Utils.findRequiredViewAsType(source, R.id.fpai_text, "field 'text'", TextView.class);
  }

  @Override
  public void unbind() {
    ProductCardsForReissueItem target = this.target;
    // unbind succeeds only once per binding; a repeat call throws above.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text = null;
  }
}
