package app.auth;

/**
 * Posted when a card's limits were loaded, so each limits tab shows its part of them.
 */
public class LimitsLoadedEvent {

    private final CardLimits limits;

    public LimitsLoadedEvent(CardLimits limits) {
        this.limits = limits;
    }

    public CardLimits getLimits() {
        return limits;
    }
}
