package app.auth;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import by.st.mbank_utils.exceptions.MBNetworkException;
import by.st.priormobile.PriorMobileApp;
import by.st.priormobile.R;
import by.st.priormobile.activities.BaseMenuPriorActivity;

/**
 * Tracks the resumed and destroyed state and owns the view binding from ButterKnife.
 */
public class BaseFragment extends BaseFragment2 implements BackHandler {

    /** Service info of the steps of the running free payment flow, in order; see {@link BasePaymentFragment}. */
    public static final java.util.List<by.st.priormobile.beans.payment.BSServiceInfo> serviceInfoHistory =
            new java.util.ArrayList<>();

    public boolean resumed = false;
    public boolean destroyed = false;
    /** Set while the fragment has no view, so an answer that comes late leaves the views alone. */
    public boolean viewDestroyed = false;
    public Unbinder unbinder;

    public BaseActivity2 getBaseActivity() {
        // The cast fails if the host is not a BaseActivity2.
        return (BaseActivity2) getActivity();
    }

    public void notifyActivityMenu() {
        // Has no effect when the host is not a BaseMenuPriorActivity.
        if (getMenuActivity() != null) {
            getMenuActivity().hideBottomNavigation();
        }
    }

    public void refreshActivityMenu() {
        if (getMenuActivity() != null) {
            getMenuActivity().showBottomNavigation();
        }
    }

    /** Same as {@link #getMenuActivity()}: the main screen with the bottom navigation, or null. */
    public BaseMenuPriorActivity getMainActivity() {
        return getMenuActivity();
    }

    /** Same as {@link #getMenuActivity()}. */
    public BaseMenuPriorActivity getBaseMenuActivity() {
        return getMenuActivity();
    }

    public BaseMenuPriorActivity getMenuActivity() {
        if (getActivity() instanceof BaseMenuPriorActivity) {
            return (BaseMenuPriorActivity) getActivity();
        }
        return null;
    }

    /**
     * Quietly does nothing when there is no host activity.
     */
    public void setProgressVisible(final boolean visible) {
        final BaseActivity2 activity = this.getBaseActivity();
        if (activity != null) {
            activity.getProgressView().setVisible(visible);
        }
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        viewDestroyed = false;
        // Binding needs a view; without one the unbinder stays null, but onViewBound still runs.
        if (getView() != null) {
            unbinder = ButterKnife.bind(this, getView());
        }
        onViewBound();
    }

    protected void onViewBound() {
        notifyActivityMenu();
    }

    @Override
    public void onResume() {
        // The flag is set before super, so code run by super already sees the fragment as resumed.
        resumed = true;
        super.onResume();
        updateToolbar();
    }

    /** Sets the host's toolbar (title, actions) for this screen each time it comes to the front. */
    public void updateToolbar() {
    }

    /**
     * Shows the screen over this one in the main content frame; back returns here.
     */
    public void openFragment(androidx.fragment.app.Fragment fragment, String tag) {
        if (getActivity() != null) {
            FragmentNavigator.showFragment(getActivity().getSupportFragmentManager(), by.st.priormobile.R.id.amaz_content_frame, fragment, tag);
        }
    }

    @Override
    public void onDestroyView() {
        // The flag is cleared before hideKeyboard and super run.
        resumed = false;
        viewDestroyed = true;
        hideKeyboard();
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    /** Loads the screen again: its view is made anew, and with it the screen asks for its data again. */
    public void reload() {
        if (getFragmentManager() != null) {
            getFragmentManager().beginTransaction().detach(this).attach(this).commitAllowingStateLoss();
        }
    }

    @Override
    public void onCreate(final Bundle outState) {
        super.onCreate(outState);
    }

    @Override
    public void onPause() {
        resumed = false;
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinding normally happens in onDestroyView. The null check covers fragments already
        // unbound or that never had a view.
        destroyed = true;
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    public void showError(final MBNetworkException exception) {
        showErrorWithListener(exception, null);
    }

    public void showErrorWithListener(final MBNetworkException exception,
                                      final ConfirmCallback listener) {
        final BaseActivity2 activity = this.getBaseActivity();
        if (activity != null) {
            activity.showErrorWithCallback(exception, listener);
        }
    }

    /** Same as {@link #showError}. */
    public void handleNetworkError(final MBNetworkException exception) {
        showError(exception);
    }

    /** Same as {@link #showError}. */
    public void handleError(final MBNetworkException exception) {
        showError(exception);
    }

    /** @return the fragment's context, or the application's while the fragment is detached */
    /** The activity this screen is shown in, as a context (its theme's attributes resolve). */
    public Context getActivityContext() {
        return getActivity();
    }

    public Context getSafeContext() {
        final Context context = getContext();
        return context != null ? context : PriorMobileApp.getAppFromCompanion();
    }

    /** Same as {@link #getFragmentManager()}: the manager of the screen's fragments, null while detached. */
    public FragmentManager getAppFragmentManager() {
        return getFragmentManager();
    }

    /** Same as {@link #showErrorWithListener}. */
    public void showNetworkErrorDialog(final MBNetworkException exception, final ConfirmCallback listener) {
        showErrorWithListener(exception, listener);
    }

    /** The screen's standard dialogs. */
    public Dialogs getDialogs() {
        return new Dialogs();
    }

    /** Dialogs a screen shows in the same words everywhere. */
    public class Dialogs {

        /** Tells that the user has no card the operation can use. */
        public void showEmptyCards() {
            new ErrorDialog(requireContext(), getString(R.string.products_empty_cards)).show();
        }
    }

    /** Shows or hides the host screen's progress overlay; same as {@link #setProgressVisible}. */
    public void showLoading(final boolean visible) {
        setProgressVisible(visible);
    }

    /** Same as {@link #showLoading}. */
    public void showProgress(final boolean visible) {
        setProgressVisible(visible);
    }

    /** Same as {@link #showLoading}. */
    public void setLoadingVisible(final boolean visible) {
        setProgressVisible(visible);
    }

    /**
     * Shows or hides the host screen's progress overlay itself, also where the screen's own
     * {@link #setProgressVisible} shows a progress view of its own.
     */
    public void showLoadingOverlay(final boolean visible) {
        final BaseActivity2 activity = this.getBaseActivity();
        if (activity != null) {
            activity.getProgressView().setVisible(visible);
        }
    }

    /** Same as {@link #showErrorWithListener}: the listener runs when the user closes the error. */
    public void showErrorWithAction(final MBNetworkException exception, final ConfirmCallback listener) {
        showErrorWithListener(exception, listener);
    }

    /** Same as {@link #showErrorWithAction}, with the action written as a plain action (a lambda). */
    public void handleErrorWithAction(final MBNetworkException exception, final Runnable action) {
        showErrorWithListener(exception, action == null || action instanceof ConfirmCallback
                ? (ConfirmCallback) action
                : new ConfirmCallback() {
                    @Override
                    public void onConfirm() {
                        action.run();
                    }
                });
    }

    /** The host screen that owns the toolbar. */
    /** The activity whose toolbar shows this screen's title; same as {@link #getBaseActivity()}. */
    public BaseActivity2 getToolbarController() {
        return getBaseActivity();
    }

    public BaseActivity2 getToolbarHost() {
        return getBaseActivity();
    }

    @Override
    public boolean handleBack() {
        // Back handling is delegated to isVisible.
        return isVisible();
    }
}
