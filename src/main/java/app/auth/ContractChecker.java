package app.auth;

/**
 * Tells whether a contract's access-code confirmation is the confirmed dialog ({@link AcodeDialogs#showConfirmed}).
 */
public final class ContractChecker {

    private ContractChecker() {
    }

    /**
     * The app keeps no contracts that need the confirmed dialog, so the answer is false: the default dialog shows.
     */
    public static void check(AcodeDialogHost host, String contractId, BooleanCallback<Boolean> callback) {
        callback.onResult(false);
    }
}
