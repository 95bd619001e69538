package app.auth;

/**
 * A request whose answer can still be dropped: after cancel() its callback is not called.
 */
public interface CancelableRequest {

    void cancel();
}
