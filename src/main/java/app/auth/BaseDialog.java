package app.auth;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.afollestad.materialdialogs.MaterialDialog;

/**
 * Base of the app's input dialogs: a material dialog with a custom layout, a title and confirm/cancel
 * buttons that call {@link #onConfirm()} and {@link #onCancel()}. Dialogs that build their own dialog use
 * the context-only constructor.
 */
public abstract class BaseDialog {

    protected final Context context;
    private MaterialDialog materialDialog;

    public BaseDialog(Context context) {
        this.context = context;
    }

    /**
     * Builds the dialog; the confirm button does not close it by itself, so {@link #onConfirm()} decides.
     *
     * @param wrapInScroll whether the custom layout is put into a scroll view
     */
    public BaseDialog(Context context, int layoutRes, int titleRes, int positiveRes, int negativeRes,
                      boolean wrapInScroll) {
        this.context = context;
        if (context == null) {
            return;
        }
        materialDialog = new MaterialDialog.Builder(context)
                .customView(layoutRes, wrapInScroll)
                .title(titleRes)
                .positiveText(positiveRes)
                .negativeText(negativeRes)
                .autoDismiss(false)
                .onPositive((dialog, which) -> onConfirm())
                .onNegative((dialog, which) -> onCancel())
                .build();
    }

    public Context getContext() {
        return context;
    }

    /**
     * @return the dialog's custom layout, or null for dialogs built by subclasses
     */
    public View getContentView() {
        return materialDialog != null ? materialDialog.getCustomView() : null;
    }

    /**
     * Called when the confirm button is pressed.
     */
    public void onConfirm() {
    }

    /**
     * Called when the cancel button is pressed.
     */
    public void onCancel() {
    }

    public void show() {
        if (materialDialog != null) {
            materialDialog.show();
        }
    }

    public void dismiss() {
        if (materialDialog != null) {
            materialDialog.dismiss();
        }
    }

    public void hide() {
        if (materialDialog != null) {
            materialDialog.hide();
        }
    }

    /**
     * Puts the focus into the field and opens the soft keyboard for it.
     */
    public void showKeyboard(View field) {
        field.requestFocus();
        final InputMethodManager imm = (InputMethodManager) field.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(field, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * Closes the soft keyboard opened for the field.
     */
    public void hideKeyboard(View field) {
        final InputMethodManager imm = (InputMethodManager) field.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(field.getWindowToken(), 0);
        }
    }
}
