package app.auth;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;

import by.st.priormobile.activities.BaseMenuPriorActivity;

/**
 * Base fragment: access to the hosting BaseActivity2, its progress overlay and title, and hiding the keyboard.
 */
public abstract class BaseFragment2 extends Fragment {

    /**
     * Hides the soft keyboard if a view of this screen holds it.
     */
    public void w2() {
        final View view = getView();
        final Context context = getContext();
        if (view == null || context == null) {
            return;
        }
        final InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * The hosting activity; the cast fails if the host is not a BaseActivity2.
     */
    public BaseActivity2 y2() {
        return (BaseActivity2) getActivity();
    }

    public BaseActivity2 getHostActivity() {
        return y2();
    }

    public BaseActivity2 getBaseActivity() {
        return y2();
    }

    /**
     * Shows or hides the host's progress overlay; does nothing without a host.
     */
    public void setLoading(boolean loading) {
        if (getActivity() instanceof BaseActivity2) {
            ((BaseActivity2) getActivity()).getLoadingIndicator().setLoading(loading);
        }
    }

    /**
     * @return true when the fragment handled the back press itself
     */
    public boolean onBackPressed() {
        return false;
    }

    /**
     * Sets up the views of a section's root screen once they are bound: the host's bottom navigation bar,
     * which the screens opened over it hide, is shown again.
     */
    public void initViews() {
        if (getActivity() instanceof BaseMenuPriorActivity) {
            ((BaseMenuPriorActivity) getActivity()).showBottomNavigation();
        }
    }

    /**
     * Drops views cached by the subclass; called when the view is destroyed.
     */
    public void clearViewCache() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }
}
