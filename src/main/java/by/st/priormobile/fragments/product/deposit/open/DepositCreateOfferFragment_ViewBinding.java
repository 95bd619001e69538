/*
 * Binds the web view and close button of DepositCreateOfferFragment from the inflated layout, and
 * releases them in unbind.
 */
package by.st.priormobile.fragments.product.deposit.open;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import by.st.priormobile.R;

public class DepositCreateOfferFragment_ViewBinding implements Unbinder {
  public DepositCreateOfferFragment target;

  public View closeOfferView;

  public DepositCreateOfferFragment_ViewBinding(final DepositCreateOfferFragment target,
      View source) {
    this.target = target;

    View view;
    target.webview = Utils.findRequiredViewAsType(source, R.id.fdoo_webview, "field 'webview'", WebView.class);
    view = Utils.findRequiredView(source, R.id.fdoo_close_offer, "method 'closeOfferClick'");
    closeOfferView = view;
    // Clicks reach closeOfferClick through a debouncing listener, which drops rapid repeated taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeOfferClick();
      }
    });
  }

  @Override
  public void unbind() {
    DepositCreateOfferFragment target = this.target;
    // Calling unbind twice throws. The web view field is cleared before the listener is detached
    // from the kept close view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webview = null;

    closeOfferView.setOnClickListener(null);
    closeOfferView = null;
  }
}
