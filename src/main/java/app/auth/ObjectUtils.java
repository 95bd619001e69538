package app.auth;

import java.util.Arrays;

/**
 * Null-safe equality and hashing of values.
 */
public final class ObjectUtils {

    private ObjectUtils() {
    }

    /** @return true when both are null or the first equals the second */
    public static boolean equals(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }

    /** Same as {@link #equals(Object, Object)}. */
    public static boolean equal(Object first, Object second) {
        return equals(first, second);
    }

    /** @return a hash of the values together; nulls count as 0 */
    public static int hash(Object... values) {
        return Arrays.hashCode(values);
    }
}
