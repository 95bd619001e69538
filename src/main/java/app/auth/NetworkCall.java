package app.auth;

/**
 * Handle of a running request; cancelling it keeps the answer from the caller's callback.
 */
public class NetworkCall extends LoadRequest {
}
