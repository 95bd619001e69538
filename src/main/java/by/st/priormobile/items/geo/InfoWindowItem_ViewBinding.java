/*
 * Finds the icon, name, address and restriction views of an InfoWindowItem row in the inflated
 * layout and sets them to null on unbind.
 */
package by.st.priormobile.items.geo;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.st.priormobile.R;

public class InfoWindowItem_ViewBinding implements Unbinder {
  public InfoWindowItem target;

  public InfoWindowItem_ViewBinding(InfoWindowItem target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing or the view has a different type.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.imiwgo_iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.imiwgo_tv_name, "field 'tvName'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.imiwgo_tv_address, "field 'tvAddress'", TextView.class);
    target.tvRestriction = Utils.findRequiredViewAsType(source, R.id.imiwgo_restriction_text, "field 'tvRestriction'", TextView.class);
  }

  @Override
  public void unbind() {
    // target is set to null before the fields are cleared, so calling unbind a second time throws.
    InfoWindowItem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.tvName = null;
    target.tvAddress = null;
    target.tvRestriction = null;
  }
}
