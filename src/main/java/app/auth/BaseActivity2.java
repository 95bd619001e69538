package app.auth;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

import butterknife.ButterKnife;

import by.welvanix.authentication.fast.FastAuthenticationActivity;
import by.st.priormobile.PriorMobileApp;
import by.st.priormobile.R;

/**
 * Base of the screens with a toolbar: title, logo or caption, action icons in an options container, the
 * progress overlay and access to the fragment manager of the content frame.
 */
public abstract class BaseActivity2 extends BaseToolbarActivity implements AcodeDialogHost {

    private Toolbar toolbar;
    private ImageView titleImage;
    private LinearLayout optionsMenu;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The theme the user chose in the settings, set before the layout is inflated, as the signed-out host does.
        setTheme(AppModeUtils.getThemeMode(this) == AppModeUtils.THEME_DARK ? R.style.DarkTheme : R.style.LightTheme);
        super.onCreate(savedInstanceState);
        if (isStatusBarTransparent()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Screens that did not set a toolbar themselves (through setToolbar or setSupportActionBar) get the
        // layout's one, if it has one.
        if (toolbar == null && getSupportActionBar() == null && isToolbarEnabled()) {
            final View view = findViewById(R.id.toolbar);
            if (view instanceof Toolbar) {
                setToolbar((Toolbar) view);
            }
        }
        onContentReady();
    }

    /** The user's answer to a permission request goes on the app's bus, to the screens and dialogs that asked. */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PriorMobileApp.getAppDependencies().post(new PermissionResult(requestCode, permissions, grantResults));
    }

    /** The end of a fast confirmation that {@link AcodeDialogs#showDefault} started from this screen. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == FastAuthenticationActivity.REQUEST_CODE) {
            AcodeDialogs.completeFastConfirmation(this, resultCode);
        }
    }

    /** Told once the screen is created with its layout set, for work that waits for the content. */
    public void onContentReady() {
    }

    /** The views are bound as soon as the layout is set, so the screen can use its fields right after. */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        ButterKnife.bind(this);
    }

    /** @return true when the screen can only be shown with an active session; asked by session checks */
    public boolean requiresSession() {
        return false;
    }

    /** Same meaning as {@link #requiresSession()}. */
    public boolean requiresAuthentication() {
        return false;
    }

    /** @return true when the layout's toolbar is taken as action bar automatically */
    public boolean isToolbarEnabled() {
        return true;
    }

    /** @return true when the side menu of the screen may be used */
    public boolean isDrawerEnabled() {
        return true;
    }

    /**
     * Sets up the screen's side menu. No layout of the app holds a side menu, and the screens that
     * call this turn it off ({@link #isDrawerEnabled()}), so there is nothing to set up.
     */
    public void setupDrawerLayout() {
    }

    /** @return true when the toolbar shows the up arrow */
    public boolean isHomeEnabled() {
        return false;
    }

    /** @return true when the content is laid out under a translucent status bar */
    public boolean isStatusBarTransparent() {
        return false;
    }

    /**
     * Takes the toolbar as action bar; the title is set separately.
     */
    public void setToolbar(Toolbar toolbar) {
        this.toolbar = toolbar;
        if (toolbar == null) {
            return;
        }
        setSupportActionBar(toolbar);
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(isHomeEnabled());
        }
    }

    /**
     * Toolbar whose title can be replaced by an image (see {@link #setToolbarLogo(int, boolean)}).
     */
    public void setupToolbarWithImage(Toolbar toolbar, ImageView titleImage) {
        this.titleImage = titleImage;
        setToolbar(toolbar);
    }

    /**
     * Container in the toolbar that holds the screen's action icons.
     */
    public void setupOptionsMenu(LinearLayout menuLayout) {
        this.optionsMenu = menuLayout;
    }

    /** Same as {@link #setupOptionsMenu}. */
    public void setMenuLayout(View menuLayout) {
        setupOptionsMenu((LinearLayout) menuLayout);
    }

    /** Shows the up button of the toolbar set as the action bar with this icon. */
    public void setHomeAsUpIndicator(Drawable indicator) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(indicator);
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    public void setToolbarTitle(int titleRes) {
        setToolbarTitle(getString(titleRes), false);
    }

    /** Same as {@link #setToolbarTitle(int, boolean)}. */
    public void setHeaderTitle(int titleRes, boolean backEnabled) {
        setToolbarTitle(titleRes, backEnabled);
    }

    /** Same as {@link #setToolbarTitle(int, boolean)}. */
    public void updateToolbar(int titleRes, boolean backEnabled) {
        setToolbarTitle(titleRes, backEnabled);
    }

    public void setToolbarTitle(int titleRes, boolean backEnabled) {
        setToolbarTitle(getString(titleRes), backEnabled);
    }

    /** Same as {@link #setToolbarTitle(int, boolean)}. */
    public void setToolbarTitleRes(int titleRes, boolean backEnabled) {
        setToolbarTitle(titleRes, backEnabled);
    }

    /**
     * Shows the title text (hiding a title image, with the action icons of the screen that showed it) and the up
     * arrow when backEnabled.
     */
    public void setToolbarTitle(CharSequence title, boolean backEnabled) {
        if (titleImage != null && titleImage.getVisibility() == View.VISIBLE) {
            clearToolbarAction();
        }
        if (titleImage != null) {
            titleImage.setVisibility(View.GONE);
        }
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(true);
            actionBar.setTitle(title);
            actionBar.setDisplayHomeAsUpEnabled(backEnabled);
        } else if (toolbar != null) {
            toolbar.setTitle(title);
        }
    }

    /** Same as {@link #setToolbarTitle(int, boolean)}. */
    public void setTitle(int titleRes, boolean backEnabled) {
        setToolbarTitle(titleRes, backEnabled);
    }

    /** Same as {@link #setToolbarTitle(int, boolean)}. */
    public void setToolbarCaption(int titleRes, boolean backEnabled) {
        setToolbarTitle(titleRes, backEnabled);
    }

    /** Same as {@link #setToolbarTitle(CharSequence, boolean)}. */
    public void setToolbarCaptionText(CharSequence title, boolean backEnabled) {
        setToolbarTitle(title, backEnabled);
    }

    /**
     * Shows the image in place of the title text.
     */
    public void setToolbarLogo(int drawableRes, boolean backEnabled) {
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(backEnabled);
        }
        if (titleImage != null) {
            if (actionBar != null) {
                actionBar.setDisplayShowTitleEnabled(false);
            }
            titleImage.setImageResource(drawableRes);
            titleImage.setVisibility(View.VISIBLE);
        } else if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setLogo(drawableRes);
            actionBar.setDisplayUseLogoEnabled(true);
        }
    }

    /**
     * Replaces the toolbar's action icons with this one.
     */
    public void setToolbarAction(View action) {
        setToolbarActions(action);
    }

    /** Same as {@link #setToolbarAction(View)}. */
    public void setRightIcon(View action) {
        setToolbarActions(action);
    }

    /** Same as {@link #setToolbarTitle(int, boolean)}. */
    public void setScreenTitle(int titleRes, boolean backEnabled) {
        setToolbarTitle(titleRes, backEnabled);
    }

    /** Same as {@link #setToolbarAction(View)}. */
    public void setRightButton(View action) {
        setToolbarActions(action);
    }

    /**
     * Replaces the toolbar's action icons with these, in order; null entries are skipped.
     */
    public void setToolbarActions(View... actions) {
        clearToolbarAction();
        for (View action : actions) {
            if (action == null) {
                continue;
            }
            if (optionsMenu != null) {
                optionsMenu.addView(action);
            } else if (toolbar != null) {
                toolbar.addView(action, new Toolbar.LayoutParams(android.view.Gravity.END));
            }
        }
    }

    /** Same as {@link #setToolbarActions(View...)}. */
    public void setToolbarIcons(View... icons) {
        setToolbarActions(icons);
    }

    /**
     * @return true while the screen can still start work and change its fragments: it is not finishing and
     * its state has not been saved
     */
    public boolean isReady() {
        return !isFinishing() && !getSupportFragmentManager().isStateSaved();
    }

    /**
     * Removes the action icons set by {@link #setToolbarActions(View...)}.
     */
    public void clearToolbarAction() {
        if (optionsMenu != null) {
            optionsMenu.removeAllViews();
        } else if (toolbar != null) {
            for (int i = toolbar.getChildCount() - 1; i >= 0; i--) {
                final View child = toolbar.getChildAt(i);
                if (child.getLayoutParams() instanceof Toolbar.LayoutParams
                        && ((Toolbar.LayoutParams) child.getLayoutParams()).gravity == android.view.Gravity.END) {
                    toolbar.removeViewAt(i);
                }
            }
        }
    }

    /** Same as {@link #clearToolbarAction()}. */
    public void clearToolbarActions() {
        clearToolbarAction();
    }

    /**
     * Called by a screen that opens in place of another one without setting the toolbar up itself: the action
     * icons the previous screen put in the toolbar are removed.
     */
    public void onScreenOpened() {
        clearToolbarAction();
    }

    /** Same as {@link #setToolbarTitle(CharSequence, boolean)}. */
    public void setTitle(CharSequence title, boolean backEnabled) {
        setToolbarTitle(title, backEnabled);
    }

    /** Empties the toolbar: no title, no action icons. */
    public void resetToolbar() {
        setToolbarTitle("", isHomeEnabled());
        clearToolbarAction();
    }

    /** Shows this single action icon in the toolbar, in place of the ones shown before. */
    public void showToolbarAction(View action) {
        setToolbarActions(action);
    }

    /**
     * Puts the focus in the field and opens the soft keyboard for it.
     */
    public void showKeyboard(View field) {
        field.requestFocus();
        final android.view.inputmethod.InputMethodManager imm = (android.view.inputmethod.InputMethodManager)
                getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(field, android.view.inputmethod.InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * Called when a dialog of the screen was closed without a result: hides the soft keyboard it may have
     * left open.
     */
    public void onDialogClosed() {
        final View focus = getCurrentFocus();
        final android.view.inputmethod.InputMethodManager imm = (android.view.inputmethod.InputMethodManager)
                getSystemService(INPUT_METHOD_SERVICE);
        if (focus != null && imm != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    /**
     * Id of the frame that shows the screen's fragments.
     */
    public int getContentFrameId() {
        return android.R.id.content;
    }

    public FragmentManager getAppFragmentManager() {
        return getSupportFragmentManager();
    }

    public FragmentManager getContentFragmentManager() {
        return getSupportFragmentManager();
    }

    public FragmentManager getFragmentManagerCompat() {
        return getSupportFragmentManager();
    }

    public ProgressOverlay getProgressOverlay() {
        return getLoadingIndicator();
    }

    public ProgressOverlay getProgressView() {
        return getLoadingIndicator();
    }

    public ProgressOverlay getProgress() {
        return getLoadingIndicator();
    }

    public ProgressOverlay getLoader() {
        return getLoadingIndicator();
    }

    public ProgressOverlay getProgressHandler() {
        return getLoadingIndicator();
    }

    /**
     * @return true while the screen is neither finishing nor destroyed, so dialogs can still be shown
     */
    public boolean isAttached() {
        return !isFinishing() && !isDestroyed();
    }

    /** Shows the progress overlay; same as {@code getProgress().setLoading(true)}. */
    public void showSpinner() {
        getProgress().setLoading(true);
    }

    /** Shows an error message with an OK button. */
    public void showError(String message) {
        showErrorDialog(message, null);
    }

    /** Shows the message of the string resource with an OK button. */
    public void showMessage(int messageRes) {
        showMessage(getString(messageRes));
    }

    /** Same as {@link #showMessage(String)}. */
    public void showMessageText(String message) {
        showMessage(message);
    }

    /** Same as {@link #showMessage(int)}. */
    public void showAlert(int messageRes) {
        showMessage(messageRes);
    }

    /** Same as {@link #showMessage(String)}. */
    public void showAlertText(String message) {
        showMessage(message);
    }

    /** @return true while the device has a connected network */
    public boolean isNetworkAvailable() {
        android.net.ConnectivityManager manager = (android.net.ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        android.net.NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** Same as {@link #isNetworkAvailable()}. */
    public boolean isOnline() {
        return isNetworkAvailable();
    }

    /** Leaves the current screen: the previous fragment, or the activity when none is stacked. */
    public void navigateBack() {
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
        } else {
            finish();
        }
    }
}
