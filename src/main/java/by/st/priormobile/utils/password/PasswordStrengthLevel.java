package by.st.priormobile.utils.password;

/**
 * Strength of an entered password or A-code, from none to very strong; the value grows with the strength.
 */
public enum PasswordStrengthLevel {
    NONE(0),
    VERY_WEAK(1),
    WEAK(2),
    REASONABLE(3),
    STRONG(4),
    VERY_STRONG(5);

    private final int value;

    PasswordStrengthLevel(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
