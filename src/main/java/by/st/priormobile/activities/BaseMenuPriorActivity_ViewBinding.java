/*
 * Connects the two view fields of BaseMenuPriorActivity to views found under a given root view,
 * and clears them again. The constructor looks up both views at once, and unbind() nulls the
 * activity's fields, so the activity must not use them after that call.
 */
package by.st.priormobile.activities;

import android.view.View;

import androidx.annotation.CallSuper;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.st.priormobile.R;

/**
 * Binds the bottom navigation bar and the MBank card item of BaseMenuPriorActivity; unbind() clears
 * them and can be called only once.
 */
public class BaseMenuPriorActivity_ViewBinding implements Unbinder {
  public BaseMenuPriorActivity target;

  public BaseMenuPriorActivity_ViewBinding(BaseMenuPriorActivity target, View source) {
    this.target = target;

    // The findRequired lookups throw when the id is missing, so any layout bound here must hold
    // both views.
    target.bottomNavigation = Utils.findRequiredViewAsType(source, R.id.bottom_navigation, "field 'bottomNavigation'", BottomNavigationView.class);
    target.mBankCardItem = Utils.findRequiredView(source, R.id.amaz_mbank_card_item, "field 'mBankCardItem'");
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseMenuPriorActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bottomNavigation = null;
    target.mBankCardItem = null;
  }
}
