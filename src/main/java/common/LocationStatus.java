package common;

/**
 * Whether the device can give a location fix (some location provider is switched on).
 */
public enum LocationStatus {
    ENABLED,
    DISABLED
}
