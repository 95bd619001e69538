package app.auth;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

/**
 * Message dialog with a positive button and, when given, a negative one; each button reports to its callback.
 */
public class ConfirmDialog {

    private final Context context;
    private final CharSequence message;
    private final ConfirmCallback confirmCallback;
    private final CharSequence positiveText;
    private final ConfirmCallback cancelCallback;
    private final CharSequence negativeText;
    private final CharSequence title;
    private AlertDialog dialog;

    public ConfirmDialog(Context context, CharSequence message) {
        this(context, message, null, null, null, null, null);
    }

    public ConfirmDialog(Context context, int messageRes) {
        this(context, context.getString(messageRes));
    }

    public ConfirmDialog(Context context, int messageRes, int titleRes) {
        this(context, context.getString(messageRes), null, null, null, null, context.getString(titleRes));
    }

    public ConfirmDialog(Context context, CharSequence message, ConfirmCallback confirmCallback) {
        this(context, message, confirmCallback, null, null, null, null);
    }

    public ConfirmDialog(Context context, int messageRes, ConfirmCallback confirmCallback) {
        this(context, context.getString(messageRes), confirmCallback);
    }

    public ConfirmDialog(Context context, int messageRes, ConfirmCallback confirmCallback, int positiveRes,
                         ConfirmCallback cancelCallback, int negativeRes, Integer titleRes) {
        this(context, context.getString(messageRes), confirmCallback, context.getString(positiveRes),
                cancelCallback, context.getString(negativeRes),
                titleRes == null ? null : context.getString(titleRes));
    }

    public ConfirmDialog(Context context, CharSequence message, ConfirmCallback confirmCallback,
                         CharSequence positiveText, ConfirmCallback cancelCallback, CharSequence negativeText,
                         CharSequence title) {
        this.context = context;
        this.message = message;
        this.confirmCallback = confirmCallback;
        this.positiveText = positiveText;
        this.cancelCallback = cancelCallback;
        this.negativeText = negativeText;
        this.title = title;
    }

    /** Same as the form with callbacks, with the buttons' actions written as plain actions (lambdas). */
    public ConfirmDialog(Context context, int messageRes, Runnable confirmAction, int positiveRes,
                         Runnable cancelAction, int negativeRes, Integer titleRes) {
        this(context, messageRes, toCallback(confirmAction), positiveRes, toCallback(cancelAction), negativeRes, titleRes);
    }

    /** Same as the form with callbacks, with the buttons' actions written as plain actions (lambdas). */
    public ConfirmDialog(Context context, CharSequence message, Runnable confirmAction,
                         CharSequence positiveText, Runnable cancelAction, CharSequence negativeText,
                         CharSequence title) {
        this(context, message, toCallback(confirmAction), positiveText, toCallback(cancelAction), negativeText, title);
    }

    /** A callback that runs the action on confirmation; a callback given as the action stays itself. */
    private static ConfirmCallback toCallback(final Runnable action) {
        if (action == null || action instanceof ConfirmCallback) {
            return (ConfirmCallback) action;
        }
        return new ConfirmCallback() {
            @Override
            public void onConfirm() {
                action.run();
            }
        };
    }

    public void show() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(positiveText != null ? positiveText : context.getString(android.R.string.ok),
                        (d, which) -> {
                            if (confirmCallback != null) {
                                confirmCallback.onConfirm();
                            }
                        });
        if (title != null) {
            builder.setTitle(title);
        }
        // The negative button appears only when a text for it was given.
        if (negativeText != null) {
            // The negative button's callback hears it as its confirmation and as a cancel, so a
            // callback may override either hook for it.
            builder.setNegativeButton(negativeText, (d, which) -> {
                if (cancelCallback != null) {
                    cancelCallback.onConfirm();
                    cancelCallback.onCancel();
                }
            });
        }
        dialog = builder.show();
    }

    /** Same as {@link #show()}. */
    public void showDialog() {
        show();
    }

    /** Shows the dialog anew (closing it first when it is showing). */
    public void refresh() {
        dismiss();
        show();
    }

    /** Same as {@link #dismiss()}. */
    public void stop() {
        dismiss();
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
