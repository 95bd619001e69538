/*
 * Passes the field name and date bounds unchanged to the app.auth filter.
 */
package common;

import java.util.Date;

/**
 * Same as {@link app.auth.DateRangeFilter}.
 */
public class DateRangeFilter<T> extends app.auth.DateRangeFilter<T> {

    public DateRangeFilter(String fieldName, Date from, Date to) {
        super(fieldName, from, to);
    }
}
