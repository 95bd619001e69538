/*
 * Builds and shows a non-cancelable alert whose positive and negative buttons each run one stored
 * action. Every constructor ends in the four-argument one: one wraps a ConfirmCallback into the
 * two actions, and another takes its message from the settings-change string resource. Nothing
 * appears until show is called, or showDialog, which only calls it. Each call builds a new dialog
 * from the same fields, so one instance can be shown again.
 */
package app.auth;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import by.st.priormobile.R;

/**
 * Asks the user to confirm an action: a message with confirm and cancel buttons, each reporting to
 * its own handler.
 */
public class ConfirmationDialog {

    private final Context context;
    private final CharSequence message;
    private final Runnable confirmAction;
    private final Runnable cancelAction;

    /**
     * Confirmation of a message from the server; the callback hears only the confirmation.
     */
    public ConfirmationDialog(Context context, CharSequence message, final ConfirmCallback callback) {
        // Both wrappers check the callback when a button is pressed, not here, so a null callback
        // gives buttons that only close the dialog.
        this(context, message, new Runnable() {
            @Override
            public void run() {
                if (callback != null) callback.onConfirm();
            }
        }, new Runnable() {
            @Override
            public void run() {
                if (callback != null) callback.onCancel();
            }
        });
    }

    /**
     * Confirmation of a change of the login settings.
     */
    public ConfirmationDialog(Context context, Runnable confirmAction, Runnable cancelAction) {
        // The message is read from resources at construction, so this constructor needs a non-null
        // context.
        this(context, context.getString(R.string.confirmation_dialog_settings_change), confirmAction, cancelAction);
    }

    public ConfirmationDialog(Context context, CharSequence message, Runnable confirmAction, Runnable cancelAction) {
        this.context = context;
        this.message = message;
        this.confirmAction = confirmAction;
        this.cancelAction = cancelAction;
    }

    /**
     * With setCancelable(false), back presses and taps outside do not close the dialog, so the
     * user leaves it only through one of the two buttons.
     */
    public void show() {
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(R.string.confirmation_dialog_confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // A null action is allowed; the button then only closes the dialog.
                        if (confirmAction != null) confirmAction.run();
                    }
                })
                .setNegativeButton(R.string.confirmation_dialog_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (cancelAction != null) cancelAction.run();
                    }
                })
                .show();
    }

    public void showDialog() {
        show();
    }
}
