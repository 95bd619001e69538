/*
 * Copies the fragment's seven view references out of its inflated layout, and clears them again on
 * unbind. The constructor looks each one up by id in source, and the typed lookups cast to
 * RecyclerView, ProgressWheel and SwipeRefreshLayout. unbind nulls every field and drops the
 * target, so the fragment's null checks on progressWheel, rootLayout and the other views then
 * treat the views as gone.
 */
package by.st.priormobile.fragments.autopayment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.st.priormobile.R;

import com.pnikosis.materialishprogress.ProgressWheel;

public class AutoPaymentsListPageFragment_ViewBinding implements Unbinder {
  public AutoPaymentsListPageFragment target;

  /**
   * Each required lookup throws, naming the field, when source lacks that id, so the bound view
   * must contain all seven ids.
   */
  public AutoPaymentsListPageFragment_ViewBinding(AutoPaymentsListPageFragment target,
      View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.faa_auto_payment_all, "field 'recyclerView'", RecyclerView.class);
    target.progressWheel = Utils.findRequiredViewAsType(source, R.id.faa_progress, "field 'progressWheel'", ProgressWheel.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.faa_swipeRefresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.rootLayout = Utils.findRequiredView(source, R.id.faa_root_layout, "field 'rootLayout'");
    target.nothingFoundInfoContainer = Utils.findRequiredView(source, R.id.emptySearchContainer, "field 'nothingFoundInfoContainer'");
    target.emptyScreen = Utils.findRequiredView(source, R.id.emptyScreenContainer, "field 'emptyScreen'");
    target.dataViewContainer = Utils.findRequiredView(source, R.id.dataViewContainer, "field 'dataViewContainer'");
  }

  @Override
  public void unbind() {
    AutoPaymentsListPageFragment target = this.target;
    // A second call throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.progressWheel = null;
    target.swipeRefreshLayout = null;
    target.rootLayout = null;
    target.nothingFoundInfoContainer = null;
    target.emptyScreen = null;
    target.dataViewContainer = null;
  }
}
