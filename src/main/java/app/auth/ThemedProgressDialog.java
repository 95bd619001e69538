/*
 * Colours a platform progress dialog from theme attributes. The window background is set in the
 * constructor. The message colour waits until onCreate, once the dialog's views exist.
 */
package app.auth;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * Progress dialog with the given text, its background and text in the colours of the given theme
 * attributes.
 */
public class ThemedProgressDialog extends android.app.ProgressDialog {

    private final int textColorAttr;

    public ThemedProgressDialog(Context context, String message, int backgroundAttr, int textColorAttr) {
        super(context);
        this.textColorAttr = textColorAttr;
        setMessage(message);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(color(context, backgroundAttr)));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The message view can be found only after super.onCreate has set up the layout. The null
        // check skips colouring if no such view is present.
        TextView text = findViewById(android.R.id.message);
        if (text != null) {
            text.setTextColor(color(getContext(), textColorAttr));
        }
    }

    private static int color(Context context, int attr) {
        TypedValue value = new TypedValue();
        // The colour is read from value.data, which holds it when the attribute resolves to a
        // colour. An attribute that does not resolve leaves data at 0.
        context.getTheme().resolveAttribute(attr, value, true);
        return value.data;
    }
}
