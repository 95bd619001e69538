package by.welvanix.products.card.funding.add;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import by.st.priormobile.R;
import by.welvanix.ui.view.card.CardDataEntryView;

/**
 * Binds the card entry and the add button's click; addButtonClick is internal in Kotlin, so its JVM name carries
 * the module name.
 */
public final class AddFundingCardFragment_ViewBinding implements Unbinder {
  public AddFundingCardFragment fragment;

  public View addButtonView;

  public AddFundingCardFragment_ViewBinding(final AddFundingCardFragment fragment, View source) {
    this.fragment = fragment;
    fragment.cardDataEntry = Utils.findRequiredViewAsType(source, R.id.cardDataEntry, "field 'cardDataEntry'", CardDataEntryView.class);
    View view = Utils.findRequiredView(source, R.id.addButton, "method 'addButtonClick'");
    addButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.addButtonClick$main(p0);
      }
    });
  }

  @Override
  public void unbind() {
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    fragment.cardDataEntry = null;
    fragment = null;
    addButtonView.setOnClickListener(null);
    addButtonView = null;
  }
}
