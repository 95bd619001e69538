package app.auth;

/**
 * Posted on the app's event bus when the user's saved free payments changed (one was added), so
 * their list loads them again.
 */
public class FreePaymentsUpdatedEvent {
}
