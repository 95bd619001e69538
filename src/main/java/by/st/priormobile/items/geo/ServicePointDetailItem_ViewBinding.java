/*
 * Finds the icon and text views of a ServicePointDetailItem row and sets them to null on unbind.
 */
package by.st.priormobile.items.geo;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.st.priormobile.R;

public class ServicePointDetailItem_ViewBinding implements Unbinder {
  public ServicePointDetailItem target;

  public ServicePointDetailItem_ViewBinding(ServicePointDetailItem target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing or the view has a different type.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.ispd_iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.ispd_tv_text, "field 'tvName'", TextView.class);
  }

  @Override
  public void unbind() {
    ServicePointDetailItem target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.tvName = null;
  }
}
