package app.auth;

/**
 * Handle of a started load: once cancelled, its result and error are no longer delivered to the caller.
 */
public class LoadRequest {

    private volatile boolean cancelled;

    public void cancel() {
        cancelled = true;
    }

    public boolean isCancelled() {
        return cancelled;
    }
}
