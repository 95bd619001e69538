package app.auth;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Keeps the items whose named field equals one of the values; with no values nothing is kept.
 */
public class ArrayFilter<T, V> implements ItemFilter<T> {

    public final String fieldName;
    public final List<V> values;

    public ArrayFilter(String fieldName, V[] values) {
        this.fieldName = fieldName;
        this.values = Arrays.asList(values);
    }

    @Override
    public List<T> filter(List<T> items) {
        List<T> result = new ArrayList<>();
        for (T item : items) {
            if (values.contains(BeanFields.read(item, fieldName))) {
                result.add(item);
            }
        }
        return result;
    }
}
