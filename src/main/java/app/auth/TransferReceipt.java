package app.auth;

/**
 * The receipt of a made transfer as the bank sends it with the confirmation: its text, where the
 * server marks line breaks as "&n&".
 */
public class TransferReceipt {

    private String text;

    /** @return the receipt text, or null when the bank sent none */
    public String getText() {
        return text;
    }

    /** Same as {@link #getText()}. */
    public String getId() {
        return text;
    }
}
