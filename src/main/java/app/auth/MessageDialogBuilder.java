package app.auth;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

/**
 * Builds an informational dialog: an optional title, a message and one button that closes it.
 */
public class MessageDialogBuilder {

    private final AlertDialog.Builder builder;

    public MessageDialogBuilder(Context context) {
        builder = new AlertDialog.Builder(context)
                .setPositiveButton(android.R.string.ok, null);
    }

    public MessageDialogBuilder setTitle(int titleId) {
        builder.setTitle(titleId);
        return this;
    }

    public MessageDialogBuilder setMessage(int messageId) {
        builder.setMessage(messageId);
        return this;
    }

    public MessageDialogBuilder setMessage(CharSequence message) {
        builder.setMessage(message);
        return this;
    }

    /** Replaces the closing button with this one; the callback runs when it is pressed, then the dialog closes. */
    public MessageDialogBuilder setPositiveButton(int textId, final ConfirmCallback callback) {
        builder.setPositiveButton(textId, (dialog, which) -> {
            if (callback != null) {
                callback.onConfirm();
            }
        });
        return this;
    }

    /** Adds a second button; the callback runs when it is pressed, then the dialog closes. */
    public MessageDialogBuilder setNegativeButton(int textId, final ConfirmCallback callback) {
        builder.setNegativeButton(textId, (dialog, which) -> {
            if (callback != null) {
                callback.onConfirm();
            }
        });
        return this;
    }

    public AlertDialog create() {
        return builder.create();
    }

    /**
     * Same as {@link #create()}.
     */
    public AlertDialog build() {
        return create();
    }
}
