package app.auth;

/**
 * Opening a deposit from a card screen; same as {@link OpenDepositCallback}.
 */
public class DepositOpenCallback extends OpenDepositCallback {

    public DepositOpenCallback(AcodeDialogHost host, String cardId) {
        super(host, cardId);
    }
}
