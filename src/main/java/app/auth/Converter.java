package app.auth;

/**
 * Turns a value of one type into a value of another.
 */
public interface Converter<F, T> {

    T convert(F from);
}
