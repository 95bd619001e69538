package app.auth;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

/**
 * Shows an information text with one OK button that closes it.
 */
public class InfoDialog {

    private final Context context;
    private final CharSequence text;

    public InfoDialog(Context context, CharSequence text) {
        this.context = context;
        this.text = text;
    }

    public void show() {
        new AlertDialog.Builder(context)
                .setMessage(text)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
