package app.auth;

/**
 * Shows a value as its text; null as an empty text.
 */
public class DefaultConverter<T> implements Converter<T, String> {

    @Override
    public String convert(T from) {
        return from == null ? "" : String.valueOf(from);
    }
}
