package app.auth;

import androidx.fragment.app.FragmentManager;

/**
 * A screen that can host the A-code check and the requests' dialogs: it shows the loading overlay, owns a
 * fragment manager, runs work on its UI thread and reads its strings. The app's toolbar screens
 * ({@link BaseActivity2}) are such hosts.
 */
public interface AcodeDialogHost {

    ProgressOverlay getLoadingIndicator();

    /** Same overlay as {@link #getLoadingIndicator()}. */
    ProgressOverlay getLoader();

    FragmentManager getSupportFragmentManager();

    void runOnUiThread(Runnable action);

    String getString(int resId);
}
