package app.auth;

/** Posted on the app's event bus when a fast-login kind has been set up (2: graphic key). */
public class AuthSettingsEvent {
    public final int type;

    public AuthSettingsEvent(int type) {
        this.type = type;
    }
}
