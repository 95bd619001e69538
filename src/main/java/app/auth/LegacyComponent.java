package app.auth;

/**
 * Deprecated stub (see LegacyBase).
 */
@Deprecated
public class LegacyComponent extends LegacyBase {}
