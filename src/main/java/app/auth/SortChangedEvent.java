package app.auth;

/**
 * The order of the cards changed; reaches the subscribers of {@link CardsSortedEvent} too.
 */
public class SortChangedEvent extends CardsSortedEvent {
}
