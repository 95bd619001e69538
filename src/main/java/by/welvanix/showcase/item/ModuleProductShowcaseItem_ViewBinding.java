package by.welvanix.showcase.item;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.st.priormobile.R;

/**
 * Binds only title and image. Both ids must exist in the layout with these types, or construction
 * throws.
 */
public final class ModuleProductShowcaseItem_ViewBinding implements Unbinder {
  public ModuleProductShowcaseItem fragment;

  public ModuleProductShowcaseItem_ViewBinding(ModuleProductShowcaseItem fragment, View source) {
    this.fragment = fragment;
    fragment.offerTitleView = Utils.findRequiredViewAsType(source, R.id.offerTitle, "field 'offerTitleView'", TextView.class);
    fragment.offerImageView = Utils.findRequiredViewAsType(source, R.id.offerImage, "field 'offerImageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    ModuleProductShowcaseItem fragment = this.fragment;
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;

    fragment.offerTitleView = null;
    fragment.offerImageView = null;
  }
}
