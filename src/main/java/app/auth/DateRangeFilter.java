package app.auth;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Keeps the items whose named date field lies in the range, both ends included; items without a
 * date are dropped.
 */
public class DateRangeFilter<T> implements ItemFilter<T> {

    public final String fieldName;
    public final Date from;
    public final Date to;

    public DateRangeFilter(String fieldName, Date from, Date to) {
        this.fieldName = fieldName;
        this.from = from;
        this.to = to;
    }

    @Override
    public List<T> filter(List<T> items) {
        List<T> result = new ArrayList<>();
        for (T item : items) {
            Object value = BeanFields.read(item, fieldName);
            if (value instanceof Date) {
                Date date = (Date) value;
                if ((from == null || !date.before(from)) && (to == null || !date.after(to))) {
                    result.add(item);
                }
            }
        }
        return result;
    }
}
