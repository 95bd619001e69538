package app.auth;

/**
 * Handle of a started request that the screen keeps to cancel it when it goes away.
 */
public interface RequestHandle extends CancelableRequest {
}
