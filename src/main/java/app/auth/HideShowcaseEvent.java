package app.auth;

/**
 * Posted when the user closes the special offers: the home screen removes the showcase module.
 */
public class HideShowcaseEvent {
}
