/*
 * Binds ModulesListFragment's views for ButterKnife: the constructor finds each required view in
 * the inflated source by id, stores it in the fragment's field and wires the settings button to
 * onClickGoToSettings. The unbind method reverses this by nulling those fields and removing the
 * click listener.
 */
package by.st.priormobile.fragments.modules;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import by.st.priormobile.R;

public class ModulesListFragment_ViewBinding implements Unbinder {

  public ModulesListFragment target;

  public View goToSettingsButton;

  public ModulesListFragment_ViewBinding(final ModulesListFragment fragment, View source) {
    target = fragment;

    fragment.recyclerView = Utils.findRequiredViewAsType(source, R.id.fml_modules_recycler, "field 'recyclerView'", RecyclerView.class);
    fragment.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.fml_swipeRefresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    fragment.vEmptyModule = Utils.findRequiredView(source, R.id.fml_empty_module_message_container, "field 'vEmptyModule'");
    fragment.rootLayout = Utils.findRequiredView(source, R.id.fml_main_layout, "field 'rootLayout'");

    View goToSettingsLink = Utils.findRequiredView(source, R.id.fml_btn_go_to_settings, "method 'onClickGoToSettings'");
    goToSettingsButton = goToSettingsLink;
    // DebouncingOnClickListener collapses rapid repeat clicks into one call.
    goToSettingsLink.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickView) {
        fragment.onClickGoToSettings();
      }
    });
  }

  @Override
  public void unbind() {
    ModulesListFragment fragment = target;
    // A second unbind throws, since target is set to null on the first call.
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");

    target = null;

    fragment.recyclerView = null;
    fragment.swipeRefreshLayout = null;
    fragment.vEmptyModule = null;
    fragment.rootLayout = null;

    goToSettingsButton.setOnClickListener(null);
    goToSettingsButton = null;
  }
}
