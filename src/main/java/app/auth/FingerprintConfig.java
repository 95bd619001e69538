package app.auth;

/**
 * Texts of a {@link FingerprintAuthDialog}'s dialog and the name of the keystore key the finger
 * unlocks: the hint shows after a finger not recognised, the success text after a recognised one.
 */
public interface FingerprintConfig {

    String getKeyName();

    String getTitle();

    String getDescription();

    String getCancelText();

    String getHintText();

    String getSuccessText();
}
