package app.auth;

/**
 * Base of the deprecated {@link LegacyComponent}; it holds nothing.
 */
public class LegacyBase {}
