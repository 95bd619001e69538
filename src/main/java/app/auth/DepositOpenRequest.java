package app.auth;

/**
 * Opening a deposit without a card chosen beforehand (from the add-product sheet).
 */
public class DepositOpenRequest extends OpenDepositCallback {

    public DepositOpenRequest(AcodeDialogHost host) {
        super(host, null);
    }
}
