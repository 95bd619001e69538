package app.auth;

/**
 * Posted on the app's event bus when the user gives up a confirmation that the session cannot go
 * on without (e.g. cancels the access code); the signed-in screens answer by signing out.
 */
public class LogoutEvent {
}
