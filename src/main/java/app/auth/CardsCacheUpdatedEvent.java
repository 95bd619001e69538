package app.auth;

/**
 * Posted when the cards stored on the device have been refreshed, so views showing cards reload
 * them.
 */
public class CardsCacheUpdatedEvent {
}
