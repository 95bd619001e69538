package by.welvanix.settings.permissions.contact;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import by.st.priormobile.R;

/**
 * Binds only click handlers. The views are kept here, not on the fragment, so unbind can detach
 * their listeners.
 */
public final class AccessContactsPermissionSettingsFragment_ViewBinding implements Unbinder {
  public AccessContactsPermissionSettingsFragment fragment;

  public View closeButtonView;

  public View grantPermissionButtonView;

  /**
   * fragment is final because the anonymous listeners capture it.
   */
  public AccessContactsPermissionSettingsFragment_ViewBinding(final AccessContactsPermissionSettingsFragment fragment,
      View source) {
    this.fragment = fragment;
    View view;
    view = Utils.findRequiredView(source, R.id.closeButton, "method 'onCloseClick'");
    closeButtonView = view;
    // Debouncing drops a click that arrives before the previous one is handled, so rapid taps call
    // the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onCloseClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.grantPermissionButton, "method 'onGrantPermissionClick'");
    grantPermissionButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onGrantPermissionClick();
      }
    });
  }

  @Override
  public void unbind() {
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    fragment = null;

    // Detaching listeners drops the views' hold on the captured fragment.
    closeButtonView.setOnClickListener(null);
    closeButtonView = null;
    grantPermissionButtonView.setOnClickListener(null);
    grantPermissionButtonView = null;
  }
}
