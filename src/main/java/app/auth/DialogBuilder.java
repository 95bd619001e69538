package app.auth;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

/**
 * Builds a message dialog with one positive button whose action runs when it is pressed.
 */
public class DialogBuilder {

    private final AlertDialog.Builder builder;

    public DialogBuilder(Context context) {
        builder = new AlertDialog.Builder(context);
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

    public AlertDialog create() {
        return builder.create();
    }
}
