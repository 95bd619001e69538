package common;

import app.auth.ValueFilter;

/**
 * Keeps the items whose named text field equals the text.
 */
public class StringFilter<T> extends ValueFilter<T> {

    public StringFilter(String fieldName, String value) {
        super(fieldName, value);
    }
}
