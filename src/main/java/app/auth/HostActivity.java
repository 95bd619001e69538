package app.auth;

import android.os.Bundle;
import android.view.WindowManager;

import butterknife.ButterKnife;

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
     * The views are bound as soon as the layout is set, so subclasses can use their fields right
     * after setContentView.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        ButterKnife.bind(this);
    }

    /**
     * @return true when the screen is shown fullscreen
     */
    public boolean isFullscreenAllowed() {
        return false;
    }
}
