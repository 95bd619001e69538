package app.auth;

/**
 * Posted when a card's blocked PIN has been unlocked (or the unlock failed).
 */
public class PinUnlockedEvent {

    private final boolean unlocked;

    public PinUnlockedEvent(boolean unlocked) {
        this.unlocked = unlocked;
    }

    public boolean isUnlocked() {
        return unlocked;
    }
}
