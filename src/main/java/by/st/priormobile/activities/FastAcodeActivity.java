/*
 * Hosts the fast-login screen for the signed-in user. On first creation it sets the root
 * background from BackgroundProvider and puts one login fragment into the content container,
 * picked by the active session's fast-login type. The home button closes the activity, and back
 * navigation also resets AcodeDialogs state. The screen reports itself as secure, and progress is
 * shown through the base class's overlay.
 */
package by.st.priormobile.activities;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import by.st.priormobile.PriorMobileApp;
import by.st.priormobile.R;
import by.st.priormobile.fragments.acode.AcodeFingerprintFragment;

import app.auth.PatternLockFragment;
import app.auth.GeoObjectsListener;
import app.auth.SmartCodeLoginFragment;
import app.auth.AcodeDialogs;
import app.auth.FragmentNavigator;
import app.auth.BaseActivity2;
import app.auth.BackgroundProvider;
import app.auth.UserSession;

public class FastAcodeActivity extends BaseActivity2 implements GeoObjectsListener {

    @BindView(R.id.rootContainer)
    public View rootContainer;

    @OnClick(R.id.home_btn)
    public void onClickHome() {
        finish();
    }

    /**
     * Maps the session's fast-login type to a fragment: 1 gives the smart-code login, 2 the
     * pattern lock and 3 the fingerprint screen. With no active session, or any other type, it
     * returns null, and onCreate passes that result to FragmentNavigator.replace unchanged.
     */
    public final Fragment createContentFragment() {
        UserSession userSession = PriorMobileApp.getAppFromCompanion().getActiveSession();
        if (userSession != null) {
            if (userSession.getFastLoginType().equals(1)) {
                return SmartCodeLoginFragment.newInstance();
            } else if (userSession.getFastLoginType().equals(2)) {
                return PatternLockFragment.newInstance();
            } else if (userSession.getFastLoginType().equals(3)) {
                return AcodeFingerprintFragment.newInstance();
            }
        }
        return null;
    }

    @Override
    public boolean isSecureScreen() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_fast_acode);
        rootContainer.setBackgroundResource(BackgroundProvider.getInstance().getBackgroundRes());
        // Runs only on a fresh start, because after recreation the fragment manager restores the
        // fragment that was already added.
        if (savedInstanceState == null) {
            FragmentNavigator.replace(
                    getAppFragmentManager(),
                    R.id.fast_acode_content,
                    createContentFragment()
            );
        }
    }

    @Override
    public void setProgressVisible(boolean active) {
        getProgressOverlay().setVisible(active);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The reset runs after the base back handling on every back press, whether that press
        // popped a fragment or closed the screen.
        AcodeDialogs.reset();
    }
}
