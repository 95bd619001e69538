package app.auth;

import java.util.Date;

/**
 * A day header row among checks: a history item that carries only the date of the day's first
 * check.
 */
public class DateHeaderItem extends HistoryItem {

    public DateHeaderItem(Date date) {
        setDate(date);
    }
}
