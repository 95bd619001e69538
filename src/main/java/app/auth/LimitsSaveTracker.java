package app.auth;

/**
 * Reports a successful change of a card's limits to analytics.
 */
public class LimitsSaveTracker {

    private final CardAnalyticsEvents events;

    /**
     * @param virtualCard whether the limits belong to a card the events mark as virtual
     */
    public LimitsSaveTracker(boolean virtualCard) {
        this.events = new CardAnalyticsEvents(virtualCard);
    }

    /** The changed limits were saved by the bank. */
    public void onSaved() {
        events.reportSuccessChangeLimits();
    }
}
