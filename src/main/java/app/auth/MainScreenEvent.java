package app.auth;

/**
 * Posted on the app's event bus when the user leaves a payment's result: the main screen comes
 * back to its first page.
 */
public class MainScreenEvent {
}
