/*
 * Base fragment that takes over the hardware back key once it is resumed. onResume makes the root
 * view focusable and focused and installs a BackKeyListener, whose key-up handler calls
 * handleBackPress. That method lets the subclass navigate inside itself when canGoBack is true,
 * and otherwise runs the onBackPressDefault hook and pops the fragment manager's back stack. While
 * backPressed is true, back presses do nothing.
 */
package app.auth;

import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.Fragment;

public abstract class BackPressFragment extends BaseFragment {
  public boolean backPressed = false;

  public BackPressFragment() {

  }

  public class BackKeyListener implements View.OnKeyListener {
    @Override
    public boolean onKey(final View v, final int keyCode, final KeyEvent event) {
      // Only key-up is acted on, so one press triggers one navigation rather than two. Returning
      // true consumes the event.
      if ((event.getAction() == KeyEvent.ACTION_UP) && (KeyEvent.KEYCODE_BACK == keyCode)) {
        handleBackPress();
        return true;
      } else {
        return false;
      }
    }
  }

  public static boolean isBackPressFragment(final Fragment fragment) {
    return fragment != null && (fragment instanceof BackPressFragment);
  }

  public void onBackPressDefault() {

  }

  public abstract void navigateBack();
  public abstract boolean canGoBack();

  public void handleBackPress() {
    // With the flag set, the press is consumed by the listener but nothing happens.
    if (!backPressed) {
      if (canGoBack()) {
        navigateBack();
      } else {
        onBackPressDefault();
        getFragmentManager().popBackStack();
      }
    }
  }

  public void setBackPressed(boolean value) {
    backPressed = value;
  }

  @Override
  public void onResume() {
    super.onResume();

    // If no view has been created yet, no listener is installed.
    if (getView() == null) {
      return;
    }

    // A view gets key events only while it has focus, so focus is requested in touch mode too.
    getView().setFocusableInTouchMode(true);
    getView().requestFocus();
    getView().setOnKeyListener(new BackKeyListener());
  }
}
