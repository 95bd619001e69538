package app.auth;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import by.st.mbank_utils.exceptions.MBNetworkException;
import by.st.priormobile.R;

import by.st.priormobile.activities.BaseMenuPriorActivity;

/**
 * Base fragment: access to the hosting BaseActivity2, its progress overlay and title, and hiding the keyboard.
 */
public abstract class BaseFragment2 extends Fragment {

    /**
     * Hides the soft keyboard if a view of this screen holds it.
     */
    public void hideKeyboard() {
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
    public BaseActivity2 getHostActivity() {
        return (BaseActivity2) getActivity();
    }

    public BaseActivity2 getBaseActivity() {
        return getHostActivity();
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

    /**
     * The host when it is a screen with the bottom navigation bar, otherwise null.
     */
    public BaseMenuPriorActivity getNavigationActivity() {
        return getActivity() instanceof BaseMenuPriorActivity ? (BaseMenuPriorActivity) getActivity() : null;
    }

    public void showBottomNavigation() {
        if (getNavigationActivity() != null) {
            getNavigationActivity().showBottomNavigation();
        }
    }

    public void hideBottomNavigation() {
        if (getNavigationActivity() != null) {
            getNavigationActivity().hideBottomNavigation();
        }
    }

    /**
     * Called on every resume; screens that decide themselves whether the bottom navigation bar shows
     * override it. By default the bar is left as it is.
     */
    public void setupNavigation() {
    }

    @Override
    public void onResume() {
        super.onResume();
        setupNavigation();
    }

    /**
     * The host with the bottom navigation bar, for screens that mark their bar item; null with any other host.
     */
    public BaseMenuPriorActivity getNavigationHost() {
        return getNavigationActivity();
    }

    /**
     * Leaves this screen: the previous screen of the back stack comes back, or the host closes when there is
     * none.
     */
    public void navigateBack() {
        final FragmentManager fragmentManager = isAdded() ? getParentFragmentManager() : null;
        if (fragmentManager != null && fragmentManager.getBackStackEntryCount() > 0 && !fragmentManager.isStateSaved()) {
            fragmentManager.popBackStack();
        } else if (getActivity() != null) {
            getActivity().finish();
        }
    }

    /** Same as {@link #navigateBack()}. */
    public void closeScreen() {
        navigateBack();
    }

    /**
     * Returns to the main screen (the modules list) of a host with the bottom navigation bar; elsewhere goes
     * back like {@link #navigateBack()}.
     */
    public void navigateHome() {
        final BaseMenuPriorActivity host = getNavigationActivity();
        if (host != null && host.openSection(R.id.action_main)) {
            host.selectNavigationItem(R.id.action_main);
        } else {
            navigateBack();
        }
    }

    /** Shows a failed request's error in a dialog; its OK button runs the callback. */
    public void showNetworkError(MBNetworkException exception, ConfirmCallback onConfirm) {
        if (getActivity() != null) {
            new ErrorDialog(getActivity(), exception.getMessage(), onConfirm).show();
        }
    }

    /** Shows a failed request's error through the host. */
    public void showNetworkError(MBNetworkException exception) {
        if (getActivity() instanceof BaseActivity2) {
            ((BaseActivity2) getActivity()).showNetworkError(exception);
        }
    }

    /** A load of the screen's data failed: the progress overlay is hidden and the error shown through the host. */
    public void handleLoadError(MBNetworkException exception) {
        setLoading(false);
        showNetworkError(exception);
    }
}
