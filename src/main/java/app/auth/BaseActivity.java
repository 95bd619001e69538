package app.auth;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import by.st.mbank_utils.exceptions.MBNetworkException;
import by.welvanix.domain.exceptions.ServerErrorException;
import by.st.priormobile.R;

/**
 * Base of the app's activities: optional secure window, toolbar setup, a progress overlay and network error dialogs.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /** Error code the network layer uses when there is no connection. */
    public static final int ERROR_CODE_NO_CONNECTION = 1;

    private ProgressOverlay progressOverlay;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Secure screens keep their content out of screenshots and the recent-apps preview.
        if (isSecureScreen()) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }
    }

    /**
     * @return true when the window must not be captured
     */
    public boolean isSecureScreen() {
        return false;
    }

    /**
     * @return true when the toolbar shows the up arrow and it acts as back
     */
    public boolean isNavigationEnabled() {
        return false;
    }

    @Override
    public boolean onSupportNavigateUp() {
        if (isNavigationEnabled()) {
            onBackPressed();
            return true;
        }
        return super.onSupportNavigateUp();
    }

    /**
     * Takes the layout's toolbar (R.id.toolbar) as action bar with the given title.
     */
    public void setupToolbar(int titleRes, boolean backEnabled) {
        final View toolbar = findViewById(R.id.toolbar);
        if (toolbar instanceof Toolbar) {
            setSupportActionBar((Toolbar) toolbar);
        }
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(true);
            actionBar.setTitle(titleRes);
            actionBar.setDisplayHomeAsUpEnabled(backEnabled);
        }
    }

    public ProgressOverlay getLoadingIndicator() {
        if (progressOverlay == null) {
            progressOverlay = new ProgressOverlay(this);
        }
        return progressOverlay;
    }

    /** Same overlay as {@link #getLoadingIndicator()}. */
    public ProgressOverlay getProgressIndicator() {
        return getLoadingIndicator();
    }

    /** Same overlay as {@link #getLoadingIndicator()}. */
    public ProgressOverlay getProgressController() {
        return getLoadingIndicator();
    }

    /** Same overlay as {@link #getLoadingIndicator()}. */
    public ProgressOverlay progressController() {
        return getLoadingIndicator();
    }

    /**
     * Shows the error of a request in a dialog: a fixed text for a missing connection, otherwise the
     * server's message or a common one. The callback runs when the dialog is confirmed.
     */
    public void onNetworkError(MBNetworkException e, @Nullable ConfirmCallback listener) {
        final String message;
        if (e.getErrorCode() == ERROR_CODE_NO_CONNECTION) {
            message = getString(R.string.error_message_no_internet);
        } else if (e.getMessage() != null && !e.getMessage().isEmpty()) {
            message = e.getMessage();
        } else {
            message = getString(R.string.error_message_common);
        }
        new ErrorDialog(this, message, listener).show();
    }

    public void showError(MBNetworkException e) {
        onNetworkError(e, null);
    }

    public void showErrorWithCallback(MBNetworkException e, @Nullable ConfirmCallback listener) {
        onNetworkError(e, listener);
    }

    public void showNetworkError(MBNetworkException e) {
        onNetworkError(e, null);
    }

    public void showNetworkError(MBNetworkException e, @Nullable ConfirmCallback listener) {
        onNetworkError(e, listener);
    }

    public void handleError(MBNetworkException e) {
        onNetworkError(e, null);
    }

    public void handleError(MBNetworkException e, @Nullable ConfirmCallback listener) {
        onNetworkError(e, listener);
    }

    /**
     * Shows any failure: a network error as in {@link #onNetworkError}, a refusal of the server with its
     * own text, anything else with the common message.
     */
    public void handleError(Throwable e, @Nullable ConfirmCallback listener) {
        if (e instanceof MBNetworkException) {
            onNetworkError((MBNetworkException) e, listener);
        } else if (e instanceof ServerErrorException && e.getMessage() != null && !e.getMessage().isEmpty()) {
            new ErrorDialog(this, e.getMessage(), listener).show();
        } else {
            new ErrorDialog(this, getString(R.string.error_message_common), listener).show();
        }
    }

    /** Same as {@link #handleError(Throwable, ConfirmCallback)}. */
    public void showError(Throwable e, @Nullable ConfirmCallback listener) {
        handleError(e, listener);
    }

    public void handleNetworkError(MBNetworkException e) {
        onNetworkError(e, null);
    }

    /**
     * Shows a plain message with an OK button.
     */
    public void showErrorDialog(String message, @Nullable ConfirmCallback listener) {
        new ErrorDialog(this, message, listener).show();
    }

    public void showMessage(String message) {
        new ErrorDialog(this, message, null).show();
    }
}
