/*
 * Connects a ServicePointItem to its inflated row. It finds the six views the item fills and wires
 * the on-map and route buttons to the item's handlers. unbind sets the item's view fields to null
 * and detaches both button listeners. The button references are kept only for that detaching step.
 */
package by.st.priormobile.items.geo;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import by.st.priormobile.R;

public class ServicePointItem_ViewBinding implements Unbinder {
  public ServicePointItem target;

  public View onMapView;

  public View routeView;

  public ServicePointItem_ViewBinding(final ServicePointItem target, View source) {
    this.target = target;

    View view;
    target.tvRestriction = Utils.findRequiredViewAsType(source, R.id.isp_restriction_text, "field 'tvRestriction'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.isp_name, "field 'tvName'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.isp_distance, "field 'tvDistance'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.isp_address, "field 'tvAddress'", TextView.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.isp_iv_icon, "field 'ivIcon'", ImageView.class);
    // Uses findRequiredView with no type check, because the field is a plain View.
    target.flContainer = Utils.findRequiredView(source, R.id.isp_container, "field 'flContainer'");
    view = Utils.findRequiredView(source, R.id.isp_on_map, "method 'onClickShowOnMap'");
    onMapView = view;
    // Debounced listeners mean that rapid repeat taps on either button reach the handler only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickShowOnMap();
      }
    });
    view = Utils.findRequiredView(source, R.id.isp_route, "method 'onClickRoute'");
    routeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRoute();
      }
    });
  }

  @Override
  public void unbind() {
    ServicePointItem target = this.target;
    // Clearing target first makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRestriction = null;
    target.tvName = null;
    target.tvDistance = null;
    target.tvAddress = null;
    target.ivIcon = null;
    target.flContainer = null;

    // Removing both listeners stops button taps from calling the item after unbind.
    onMapView.setOnClickListener(null);
    onMapView = null;
    routeView.setOnClickListener(null);
    routeView = null;
  }
}
