package app.auth;

import android.annotation.SuppressLint;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Converter between {@link Date} and {@link String}.
 */
public class SimpleDateConverter implements Converter2<Date, String> {

    /**
     * Date format pattern.
     */
    public String pattern;

    /**
     * Initialize a new instance of {@code SimpleDateConverter} class.
     *
     * @param pattern input date format pattern
     */
    public SimpleDateConverter(String pattern) {
        Preconditions2.requireNotEmpty(pattern, "Date format must not be null or empty");
        this.pattern = pattern;
    }

    /**
     * Convert date to string.
     *
     * @param source input date
     * @return date string
     */
    @SuppressLint("SimpleDateFormat")
    @Override
    public String convert(Date source) {
        // A fresh formatter per call avoids sharing SimpleDateFormat, which is not thread-safe. It
        // uses the default locale and time zone.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
        return simpleDateFormat.format(source);
    }

    /**
     * Parse string to date.
     *
     * @param source input date string
     * @return date, or {@code null} if the string can not be parsed
     */
    @Override
    public Date parse(String source) {
        DateFormat sdf = new SimpleDateFormat(pattern);
        Date date = null;
        try {
            // Only a leading match is needed, so trailing text is ignored. Unparseable input
            // yields null instead of an exception.
            date = sdf.parse(source);
        } catch (ParseException ignored) {

        }
        return date;
    }
}
