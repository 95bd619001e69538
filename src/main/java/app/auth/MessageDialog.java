package app.auth;

import android.content.Context;

/**
 * Informational dialog with a message and one button that closes it.
 */
public class MessageDialog {

    private final Context context;
    private final CharSequence message;

    public MessageDialog(Context context, CharSequence message) {
        this.context = context;
        this.message = message;
    }

    /**
     * Does nothing without a context (the fragment that asked is detached).
     */
    public void showDialog() {
        if (context == null) {
            return;
        }
        new MessageDialogBuilder(context)
                .setMessage(message)
                .create()
                .show();
    }
}
