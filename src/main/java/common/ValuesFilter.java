package common;

import app.auth.ArrayFilter;

/**
 * Keeps the items whose named field equals one of the values.
 */
public class ValuesFilter<T> extends ArrayFilter<T, Object> {

    public ValuesFilter(String fieldName, Object[] values) {
        super(fieldName, values);
    }
}
