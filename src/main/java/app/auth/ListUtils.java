package app.auth;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Static helpers that return read-only lists. Each one hands the work to java.util.Collections.
 */
public final class ListUtils {

    /**
     * Returns an empty read-only {@link List}.
     */
    @Deprecated
    public static <T> List<T> emptyList() {
        return Collections.emptyList();
    }

    /**
     * Returns a read-only {@link List} containing only the specified element.
     */
    @Deprecated
    public static <T> List<T> singletonList(T object) {
        return Collections.singletonList(object);
    }

    /**
     * Returns a read-only {@link List} containing the specified elements in the given order.
     */
    @Deprecated
    public static <T> List<T> listOf(T... objects) {
        // Zero and one elements use the shared empty and singleton lists. Larger inputs wrap the
        // caller's array, so later writes to that array show through the returned list.
        switch (objects.length) {
            case 0:
                return emptyList();
            case 1:
                return singletonList(objects[0]);
            default:
                return Collections.unmodifiableList(Arrays.asList(objects));
        }
    }
}
