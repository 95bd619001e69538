package app.auth;

/**
 * Posted when the user has changed the order of the cards; the session holds the new order.
 */
public class CardsSortedEvent {
}
