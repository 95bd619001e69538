package app.auth;

/**
 * Posted when the screen of a special offer is closed, so the showcase shows the session's offers again.
 */
public class SpecialOfferClosedEvent {
}
