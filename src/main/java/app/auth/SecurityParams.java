package app.auth;

import java.io.Serializable;

/**
 * Length limits that the server sets for a secret the user chooses (password, A-code).
 */
public class SecurityParams implements Serializable {

    private int minLength;
    private int maxLength;

    public SecurityParams() {
    }

    public SecurityParams(int minLength, int maxLength) {
        this.minLength = minLength;
        this.maxLength = maxLength;
    }

    public int getMinLength() {
        return minLength;
    }

    public int getMaxLength() {
        return maxLength;
    }

    /** The policy a password field checks typed text against: these length limits and no others. */
    public PasswordPolicy toPasswordPolicy() {
        return new PasswordPolicy(minLength, maxLength, 0, "", "", "");
    }
}
