package app.auth;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

/**
 * Builds a message dialog with an optional title and a positive and a negative button whose actions run when
 * they are pressed.
 */
public class DialogBuilder {

    private final AlertDialog.Builder builder;

    public DialogBuilder(Context context) {
        builder = new AlertDialog.Builder(context);
    }

    public DialogBuilder setTitle(int titleRes) {
        builder.setTitle(titleRes);
        return this;
    }

    public DialogBuilder setMessage(int messageRes) {
        builder.setMessage(messageRes);
        return this;
    }

    public DialogBuilder setMessageText(CharSequence message) {
        builder.setMessage(message);
        return this;
    }

    public DialogBuilder setPositiveButton(int textRes, Runnable action) {
        builder.setPositiveButton(textRes, (dialog, which) -> {
            if (action != null) {
                action.run();
            }
        });
        return this;
    }

    public DialogBuilder setNegativeButton(int textRes, Runnable action) {
        builder.setNegativeButton(textRes, (dialog, which) -> {
            if (action != null) {
                action.run();
            }
        });
        return this;
    }

    /** @param cancelable false when the dialog closes only by its buttons (not by back or a tap outside) */
    public DialogBuilder setCancelable(boolean cancelable) {
        builder.setCancelable(cancelable);
        return this;
    }

    public AlertDialog create() {
        return builder.create();
    }
}
