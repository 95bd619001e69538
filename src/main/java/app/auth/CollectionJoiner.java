package app.auth;

import java.util.List;

/**
 * Joins a list of strings into one stored text value.
 */
public class CollectionJoiner {

    private CollectionJoiner() {
    }

    /**
     * Joins the items in order with the separator between them; a null list gives null and an
     * empty list an empty string.
     */
    public static String join(List<String> items, String separator) {
        if (items == null) {
            return null;
        }
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < items.size(); i++) {
            if (i > 0) {
                builder.append(separator);
            }
            builder.append(items.get(i));
        }
        return builder.toString();
    }
}
