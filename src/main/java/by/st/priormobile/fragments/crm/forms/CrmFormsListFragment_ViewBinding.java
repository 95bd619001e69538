/*
 * Binds the view fields of CrmFormsListFragment to the inflated layout. The constructor looks up
 * each required view by id in source and assigns it, and unbind sets the fields back to null.
 */
package by.st.priormobile.fragments.crm.forms;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.st.priormobile.R;

public class CrmFormsListFragment_ViewBinding implements Unbinder {
  public CrmFormsListFragment target;

  public CrmFormsListFragment_ViewBinding(CrmFormsListFragment target, View source) {
    this.target = target;

    target.container = Utils.findRequiredView(source, R.id.container, "field 'container'");
    target.nothingFoundContainer = Utils.findRequiredView(source, R.id.emptySearchContainer, "field 'nothingFoundContainer'");
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.fcfl_recycle_view, "field 'recyclerView'", RecyclerView.class);
    target.placeholderEmptyScreen = Utils.findRequiredViewAsType(source, R.id.fcfl_placeholder_empty_screen, "field 'placeholderEmptyScreen'", LinearLayout.class);
    target.vProgress = Utils.findRequiredView(source, R.id.fcfl_progress, "field 'vProgress'");
  }

  @Override
  public void unbind() {
    CrmFormsListFragment target = this.target;
    // A second unbind throws, because the first one drops the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these fields are cleared, the fragment's null checks in showProgress and
    // setPlaceholderVisible stop late callbacks from reaching the views.
    target.container = null;
    target.nothingFoundContainer = null;
    target.recyclerView = null;
    target.placeholderEmptyScreen = null;
    target.vProgress = null;
  }
}
