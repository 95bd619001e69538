/*
 * Hosts the fast-login setup screen. It reads the position, type and code extras from the
 * launching intent, picks a setup fragment and places it in the content container on first
 * creation, over a background taken from BackgroundProvider. The screen reports itself as secure.
 */
package by.st.priormobile.activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import by.st.priormobile.R;

import app.auth.SetupPatternFragment;
import app.auth.SetupAcodeFragment;
import app.auth.FragmentNavigator;
import app.auth.BaseActivity2;
import app.auth.BackgroundProvider;

public class SetupFastLogInActivity extends BaseActivity2 {

    /**
     * Position 1 gives the code setup and 2 the pattern setup. A missing position defaults to -1
     * and yields null. The type and code are passed through unchanged, arriving as -1 and null
     * when absent.
     */
    public final Fragment createContentFragment() {
        Intent intent = getIntent();
        int position = intent.getIntExtra("position", -1);
        int acodeType = intent.getIntExtra("type", -1);
        String acode = intent.getStringExtra("acode");

        if (position == 1) {
            return SetupAcodeFragment.newInstance(acodeType, acode);
        } else if (position == 2) {
            return SetupPatternFragment.newInstance(acodeType, acode);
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

        setContentView(R.layout.activity_setup_fast_login);
        findViewById(R.id.rootContainer).setBackgroundResource(BackgroundProvider.getInstance().getBackgroundRes());
        // Only on a fresh start, because after recreation the fragment manager restores the
        // fragment already added.
        if (savedInstanceState == null) {
            FragmentNavigator.replace(
                    getAppFragmentManager(),
                    R.id.fastLoginContent,
                    createContentFragment()
            );
        }
    }
}
