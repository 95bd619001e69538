package app.auth;

/**
 * A value made when it is asked for.
 */
public interface LazyValue {
    Object get();
}
