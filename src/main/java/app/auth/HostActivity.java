package app.auth;

import android.os.Bundle;
import android.view.WindowManager;

/**
 * Activity that hosts a screen of its own; a screen that allows it is shown fullscreen, without the
 * status bar.
 */
public abstract class HostActivity extends BaseActivity2 {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isFullscreenAllowed()) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /**
     * @return true when the screen is shown fullscreen
     */
    public boolean isFullscreenAllowed() {
        return false;
    }
}
