package app.auth;

/**
 * Posted when the user's funding cards changed (one was removed), with whether it happened.
 */
public class BooleanEvent {

    private final boolean value;

    public BooleanEvent(boolean value) {
        this.value = value;
    }

    public boolean getValue() {
        return value;
    }
}
