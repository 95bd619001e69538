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
        return (BaseActivity2) U();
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
        if (U() instanceof BaseMenuPriorActivity) {
            return (BaseMenuPriorActivity) U();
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
    public void S0(final Bundle savedInstanceState) {
        super.S0(savedInstanceState);
        // Binding needs a view; without one the unbinder stays null, but onViewBound still runs.
        if (B0() != null) {
            unbinder = ButterKnife.bind(this, B0());
        }
        onViewBound();
    }

    public void onViewBound() {
        notifyActivityMenu();
    }

    @Override
    public void t1() {
        // The flag is set before super, so code run by super already sees the fragment as resumed.
        resumed = true;
        super.t1();
    }

    @Override
    public void f1() {
        // The flag is cleared before w2 and super run.
        resumed = false;
        w2();
        super.f1();
    }

    @Override
    public void Y0(final Bundle outState) {
        super.Y0(outState);
    }

    @Override
    public void o1() {
        super.o1();
    }

    @Override
    public void d1() {
        super.d1();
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
        return Q0();
    }
}
