package app.auth;

/**
 * Event about the MBank card of the user: whether it is active, so the menu can show its item.
 */
public class MBankCardEvent {

    private final boolean active;

    public MBankCardEvent(boolean active) {
        this.active = active;
    }

    public boolean isActive() {
        return active;
    }
}
