package app.auth;

/**
 * Hashes a code (smart code, graphic key, password) into the form that is stored or sent in its
 * place; the same scheme as {@link PinProtector}.
 */
public final class CodeHasher {

    private CodeHasher() {
    }

    public static String hash(String code) {
        return PinProtector.protect(code);
    }

    public static String hash(String code, String salt) {
        return PinProtector.protect(code, salt);
    }
}
