package app.auth;

import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import by.st.mbank_utils.exceptions.MBNetworkException;
import by.st.priormobile.activities.BaseMenuPriorActivity;

/**
 * Tracks the resumed and destroyed state and owns the view binding from ButterKnife.
 */
public class BaseFragment extends BaseFragment2 implements BackHandler {

    public boolean resumed = false;
    public boolean destroyed = false;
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
    }

    @Override
    public void onDestroyView() {
        // The flag is cleared before w2 and super run.
        resumed = false;
        w2();
        super.onDestroyView();
    }

    @Override
    public void onCreate(final Bundle outState) {
        super.onCreate(outState);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinding happens after super, so the views stay bound during super's teardown. The null
        // check covers fragments that never had a view.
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

    @Override
    public boolean handleBack() {
        // Back handling is delegated to Q0.
        return isVisible();
    }
}
