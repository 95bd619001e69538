package by.welvanix.products.card.funding.details;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.st.priormobile.R;
import by.st.priormobile.views.ProductView;

/**
 * Fills the fragment's view fields from the layout and clears them on unbind. A missing or
 * mistyped view throws during construction.
 */
public final class FundingCardDetailsFragment_ViewBinding implements Unbinder {
  public FundingCardDetailsFragment fragment;

  public FundingCardDetailsFragment_ViewBinding(FundingCardDetailsFragment fragment, View source) {
    this.fragment = fragment;
    fragment.productView = Utils.findRequiredViewAsType(source, R.id.productView, "field 'productView'", ProductView.class);
    fragment.actionList = Utils.findRequiredViewAsType(source, R.id.actionList, "field 'actionList'", RecyclerView.class);
    // rootLayout is not cast, so any View subclass fits.
    fragment.rootLayout = Utils.findRequiredView(source, R.id.rootLayout, "field 'rootLayout'");
  }

  @Override
  public void unbind() {
    FundingCardDetailsFragment fragment = this.fragment;
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;

    fragment.productView = null;
    fragment.actionList = null;
    fragment.rootLayout = null;
  }
}
