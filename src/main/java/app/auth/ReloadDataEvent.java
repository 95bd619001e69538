package app.auth;

/**
 * Posted when a finished operation changed the user's products; with reload required the home
 * screen loads the accounts again.
 */
public class ReloadDataEvent {

    private final boolean reloadRequired;

    public ReloadDataEvent(boolean reloadRequired) {
        this.reloadRequired = reloadRequired;
    }

    public boolean isReloadRequired() {
        return reloadRequired;
    }
}
