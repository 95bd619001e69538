package app.auth;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.TextView;

import java.util.Locale;

/**
 * The dialog that asks for a finger: its title, a message (the description, then what the sensor
 * reports, in the given locale) and a cancel button. {@link #onShown} runs once it shows (the sensor
 * starts listening), {@link #onCancelled} once it is cancelled or closed.
 */
public abstract class FingerprintDialog {

    public final Context context;
    public final String title;
    public final String description;
    public final String cancelText;
    public final Locale locale;
    public AlertDialog dialog;
    public TextView messageView;

    public FingerprintDialog(Context context, String title, String description, String cancelText, Locale locale) {
        this.context = context;
        this.title = title;
        this.description = description;
        this.cancelText = cancelText;
        this.locale = locale;
    }

    public abstract void onCancelled();

    public abstract void onShown();

    public void showDialog() {
        messageView = new TextView(context);
        messageView.setTextLocale(locale);
        int padding = (int) (24 * context.getResources().getDisplayMetrics().density);
        messageView.setPadding(padding, padding / 2, padding, 0);
        messageView.setText(description);
        dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(messageView)
                .setNegativeButton(cancelText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        d.cancel();
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface d) {
                        onCancelled();
                    }
                })
                .create();
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface d) {
                onShown();
            }
        });
        dialog.show();
    }

    /** Closes the dialog as its cancel button does. */
    public void closeDialog() {
        if (dialog != null) {
            dialog.cancel();
        }
    }

    public void showMessage(String message) {
        if (messageView != null) {
            messageView.setText(message);
        }
    }

    /** Shows the text of a recognised finger, then closes the dialog a second later. */
    public void showSuccess(String message) {
        showMessage(message);
        if (messageView != null) {
            messageView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    dialog.dismiss();
                }
            }, 1000);
        }
    }
}
