/*
 * Filters a list by reading one named field of each item through BeanFields and keeping the items
 * whose field equals the target value, in their original order.
 */
package app.auth;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the items whose named field equals the value.
 */
public class ValueFilter<T> implements ItemFilter<T> {

    public final String fieldName;
    public final Object value;

    public ValueFilter(String fieldName, Object value) {
        this.fieldName = fieldName;
        this.value = value;
    }

    @Override
    public List<T> filter(List<T> items) {
        List<T> result = new ArrayList<>();
        for (T item : items) {
            Object fieldValue = BeanFields.read(item, fieldName);
            // A null target matches only a null field; otherwise the target's equals decides, so
            // an Integer 1 does not match a Long 1.
            if (value == null ? fieldValue == null : value.equals(fieldValue)) {
                result.add(item);
            }
        }
        return result;
    }
}
