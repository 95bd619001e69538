/*
 * Connects a GeoMapFragment to its inflated view: it stores the required map frame in flMap and
 * routes debounced clicks on the my-location view to onClickMyLocation. unbind clears the field
 * and the click listener; calling it a second time throws.
 */
package by.st.priormobile.fragments.geo;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import by.st.priormobile.R;
import by.st.priormobile.geo.TouchableFrameLayout;

public class GeoMapFragment_ViewBinding implements Unbinder {
  public GeoMapFragment target;

  public View myLocationView;

  public GeoMapFragment_ViewBinding(final GeoMapFragment target, View source) {
    this.target = target;

    View view;
    target.flMap = Utils.findRequiredViewAsType(source, R.id.fm_map_content, "field 'flMap'", TouchableFrameLayout.class);
    view = Utils.findRequiredView(source, R.id.fm_my_location, "method 'onClickMyLocation'");
    myLocationView = view;
    // The debouncing listener filters out rapid repeat clicks before calling the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickMyLocation();
      }
    });
  }

  @Override
  public void unbind() {
    GeoMapFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flMap = null;

    myLocationView.setOnClickListener(null);
    myLocationView = null;
  }
}
