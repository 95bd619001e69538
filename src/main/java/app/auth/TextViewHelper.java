package app.auth;

import android.widget.TextView;

import androidx.core.widget.TextViewCompat;

/**
 * Applies a text appearance (style resource) to a text view on every Android version.
 */
public class TextViewHelper {

    public static void applyTextStyle(TextView textView, int styleRes) {
        TextViewCompat.setTextAppearance(textView, styleRes);
    }
}
