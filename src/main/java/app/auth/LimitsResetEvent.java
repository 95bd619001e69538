package app.auth;

/**
 * Asks the limits tabs to drop a pending switch-off of their limits.
 */
public class LimitsResetEvent {

    private final boolean reset;

    public LimitsResetEvent(boolean reset) {
        this.reset = reset;
    }

    public boolean shouldReset() {
        return reset;
    }
}
