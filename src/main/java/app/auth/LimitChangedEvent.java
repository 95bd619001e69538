package app.auth;

/**
 * Posted when the user switched or edited one limit on the limits screen.
 */
public class LimitChangedEvent {

    private final LimitInfo limit;

    public LimitChangedEvent(LimitInfo limit) {
        this.limit = limit;
    }

    public LimitInfo getLimit() {
        return limit;
    }
}
