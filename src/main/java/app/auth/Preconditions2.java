package app.auth;

/**
 * Argument checks for Java callers; they throw ArgumentContractException through the checks in
 * Preconditions2.kt.
 */
public final class Preconditions2 {

    private Preconditions2() {
    }

    /** Throws when the value is null. */
    public static void checkNotNull(Object value, String message) {
        Preconditions2Kt.requireNotNull(value, message);
    }

    /** Throws when the text is null or empty. */
    public static void checkNotEmpty(String value, String message) {
        Preconditions2Kt.requireNotEmpty(value, message);
    }

    /** Same as {@link #checkNotNull(Object, String)}. */
    public static void requireNotNull(Object value, String message) {
        Preconditions2Kt.requireNotNull(value, message);
    }

    /** Same as {@link #checkNotEmpty(String, String)}. */
    public static void requireNotEmpty(String value, String message) {
        Preconditions2Kt.requireNotEmpty(value, message);
    }
}
