package by.welvanix.products.card.funding.add;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.st.priormobile.R;
import by.st.priormobile.ui.secure.d3s.D3SView;

/** Binds the 3-D Secure screen's progress view and web view. */
public final class Activity3Ds_ViewBinding implements Unbinder {
  public Activity3Ds target;

  public Activity3Ds_ViewBinding(Activity3Ds target) {
    this(target, target.getWindow().getDecorView());
  }

  public Activity3Ds_ViewBinding(Activity3Ds target, View source) {
    this.target = target;
    target.progressView = Utils.findRequiredView(source, R.id.progressView, "field 'progressView'");
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", D3SView.class);
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.progressView = null;
    target.webView = null;
    target = null;
  }
}
