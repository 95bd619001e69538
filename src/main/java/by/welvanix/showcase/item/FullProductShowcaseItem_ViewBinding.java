package by.welvanix.showcase.item;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.st.priormobile.R;

/**
 * Binds a showcase item's image, title and description views. unbind clears them and throws if
 * called twice.
 */
public final class FullProductShowcaseItem_ViewBinding implements Unbinder {
  public FullProductShowcaseItem fragment;

  public FullProductShowcaseItem_ViewBinding(FullProductShowcaseItem fragment, View source) {
    this.fragment = fragment;
    fragment.offerImageView = Utils.findRequiredViewAsType(source, R.id.offerImage, "field 'offerImageView'", ImageView.class);
    fragment.offerTitleView = Utils.findRequiredViewAsType(source, R.id.offerTitle, "field 'offerTitleView'", TextView.class);
    fragment.offerDescriptionView = Utils.findRequiredViewAsType(source, R.id.offerDescription, "field 'offerDescriptionView'", TextView.class);
  }

  @Override
  public void unbind() {
    // The local copy lets this.fragment be nulled first, so any repeated call hits the null check.
    FullProductShowcaseItem fragment = this.fragment;
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;

    fragment.offerImageView = null;
    fragment.offerTitleView = null;
    fragment.offerDescriptionView = null;
  }
}
