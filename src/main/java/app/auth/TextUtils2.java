package app.auth;

import java.util.IllegalFormatException;

/**
 * Formats a text that takes no arguments ("%%" a percent sign, "%n" a line break).
 */
public final class TextUtils2 {

    private TextUtils2() {
    }

    /** @return the formatted text; a text that is no valid format throws, or quietly comes back as it is */
    public static String format(String text, boolean quietly) {
        try {
            return String.format(text);
        } catch (IllegalFormatException e) {
            if (quietly) {
                return text;
            }
            throw e;
        }
    }
}
