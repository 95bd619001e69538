package app.auth;

/**
 * Result of checking an access code (A-code) with the server: whether the server accepted it, and the
 * code that was checked.
 */
public class AcodeResponse {

    private final boolean success;
    private final String acode;

    public AcodeResponse(boolean success, String acode) {
        this.success = success;
        this.acode = acode;
    }

    /**
     * True when the server accepted the code.
     */
    public boolean isSuccess() {
        return success;
    }

    /**
     * Same as {@link #isSuccess()}: an accepted code confirms the operation it guards.
     */
    public boolean isConfirmed() {
        return success;
    }

    public String getAcode() {
        return acode;
    }
}
