package app.auth;

/**
 * Posted when a card's e-PIN was set (1), so the card screens show the change action instead of the set one:
 * it is a card's {@link ProductUpdatedEvent}, which the card screen reloads on.
 */
public class EpinEvent extends ProductUpdatedEvent {

    private final int state;

    public EpinEvent(int state) {
        super(1);
        this.state = state;
    }

    public int getState() {
        return state;
    }
}
