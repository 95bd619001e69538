package app.auth;

/**
 * Reports a card's successful lock and unlock to analytics.
 */
public class CardStatistics {

    private final CardAnalyticsEvents events = new CardAnalyticsEvents(false);

    public void trackBlock() {
        events.reportSuccessBlock();
    }

    public void trackUnblock() {
        events.reportSuccessUnlock();
    }
}
