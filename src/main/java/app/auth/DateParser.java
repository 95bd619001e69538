package app.auth;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Reads a date typed by the user in a fixed pattern, strictly (no "13/24" month rolling over).
 */
public class DateParser {

    /** Pattern of a card's expiry date, month and two-digit year. */
    public static final String CARD_EXPIRY = "MM/yy";

    private final String pattern;

    public DateParser(String pattern) {
        this.pattern = pattern;
    }

    /** @return the date, or null when the text does not match the pattern */
    public Date parse(String text) {
        if (text == null) {
            return null;
        }
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
        format.setLenient(false);
        try {
            return format.parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    /** Reads a card expiry date ("MM/yy"); null when the text is not one. */
    public static Date parseDate(String text) {
        return new DateParser(CARD_EXPIRY).parse(text);
    }
}
