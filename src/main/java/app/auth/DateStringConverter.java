/*
 * Converts between strings and Dates with a SimpleDateFormat pattern, which defaults to
 * day.month.year with a 24-hour time. Both directions build a new formatter on every call, so
 * calls share no formatter state. Changing the public pattern affects the next call.
 */
package app.auth;

import android.annotation.SuppressLint;

import by.welvanix.androidkit.contract.ArgumentContractException;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

@SuppressLint("SimpleDateFormat")
public class DateStringConverter implements Converter2<String, Date> {

    public String pattern;

    public DateStringConverter() {
        this("dd.MM.yyyy HH:mm:ss");
    }

    public DateStringConverter(String pattern) {
        this.pattern = pattern;
    }

    @Override
    public Date convert(String s) {
        try {
            // parse(String) starts at the beginning of s and may ignore text that follows a valid
            // date.
            return new SimpleDateFormat(pattern).parse(s);
        } catch (ParseException e) {
            // A ParseException is rethrown as an ArgumentContractException that quotes the bad
            // input.
            throw new ArgumentContractException(String.format("Illegal date format '%s'", s), e);
        }
    }

    @Override
    public String format2(Date date) {
        return new SimpleDateFormat(pattern).format(date);
    }
}
