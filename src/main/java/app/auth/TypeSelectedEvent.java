package app.auth;

/**
 * Posted on the app's event bus when a fast authentication type has been chosen; the login and
 * acode type screens check the row of that type.
 */
public class TypeSelectedEvent {

    private final int type;

    public TypeSelectedEvent(int type) {
        this.type = type;
    }

    /**
     * @return 0 without fast authentication, 1 smart code, 2 graphic key, 3 fingerprint
     */
    public int getType() {
        return type;
    }
}
