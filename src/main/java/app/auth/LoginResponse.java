package app.auth;

/**
 * Outcome of a fast login with a stored code: whether the server accepted it.
 */
public class LoginResponse {

    private final boolean success;

    public LoginResponse(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}
