package app.auth;

/**
 * Gives the text stored under a key for a field, or null when there is none.
 */
public interface StringResolver {
    String resolve(String stringKey, String fieldName);
}
