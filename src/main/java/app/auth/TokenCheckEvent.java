package app.auth;

/**
 * Posted on the app's event bus when a token confirmation asked by the server did not pass: 1 the user closed the
 * dialog, 2 the code was not accepted.
 */
public class TokenCheckEvent {

    private final int result;

    public TokenCheckEvent(int result) {
        this.result = result;
    }
}
