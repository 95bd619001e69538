package app.auth;

import androidx.fragment.app.FragmentManager;

/**
 * Activity whose screens are fragments; views and dialogs inside it reach its fragment manager through it.
 */
public abstract class FragmentHost extends BaseActivity2 {

    public FragmentManager getHostFragmentManager() {
        return getSupportFragmentManager();
    }
}
