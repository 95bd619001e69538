package app.auth;

/**
 * A StringResolver that always returns null.
 */
public final class NullStringResolver implements StringResolver {

    /**
     * Shared instance; the class is stateless, so a single one is enough.
     */
    public static final StringResolver NONE = new NullStringResolver();

    /**
     * {@inheritDoc}
     */
    @Override
    public final String resolve(String stringKey, String fieldName) {
        // Always null whatever the key or field name, so callers must treat null as "no value".
        return null;
    }
}
