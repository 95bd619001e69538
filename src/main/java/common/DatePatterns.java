package common;

import by.st.priormobile.enumes.PriorDateFormat;

/**
 * Date patterns of the app's date formats, for building a {@link java.text.SimpleDateFormat}.
 */
public final class DatePatterns {

    private DatePatterns() {
    }

    public static String toPattern(PriorDateFormat format) {
        return format.getFormat();
    }

    /**
     * Turns a date format as the server writes it (upper-case day and year letters, for example
     * "DD.MM.YYYY") into a SimpleDateFormat pattern ("dd.MM.yyyy"); month letters stay as they are.
     *
     * @return the pattern, or null for a null format
     */
    public static String toPattern(String serverFormat) {
        if (serverFormat == null) {
            return null;
        }
        return serverFormat.replace('D', 'd').replace('Y', 'y');
    }
}
