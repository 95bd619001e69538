package app.auth;

/**
 * Posted on the app's event bus when the user cancels the SMS-code dialog.
 */
public class CancelEvent {
}
