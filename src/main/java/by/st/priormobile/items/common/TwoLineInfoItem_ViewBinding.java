/*
 * Fills the header, content, info-icon and divider views of an info row and clears them on unbind.
 */
package by.st.priormobile.items.common;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.st.priormobile.R;

public class TwoLineInfoItem_ViewBinding implements Unbinder {
  public TwoLineInfoItem target;

  public TwoLineInfoItem_ViewBinding(TwoLineInfoItem target, View source) {
    this.target = target;

    target.tvHeader = Utils.findRequiredViewAsType(source, R.id.ietli_header, "field 'tvHeader'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.ietli_content, "field 'tvContent'", TextView.class);
    // The icon is cast to ImageView because the item sets its image resource.
    target.infoIcon = Utils.findRequiredViewAsType(source, R.id.ietli_info_icon, "field 'infoIcon'", ImageView.class);
    target.divider = Utils.findRequiredView(source, R.id.ietli_divider, "field 'divider'");
  }

  @Override
  public void unbind() {
    TwoLineInfoItem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // After the first unbind the target is gone, so another call throws rather than clearing
    // twice.
    this.target = null;

    target.tvHeader = null;
    target.tvContent = null;
    target.infoIcon = null;
    target.divider = null;
  }
}
