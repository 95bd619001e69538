package app.auth;

/**
 * Posted when a card's e-PIN was set (1), so the card screens show the change action instead of the set one.
 */
public class EpinEvent {

    private final int state;

    public EpinEvent(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }
}
