package app;

import app.auth.IbanUtils;

/**
 * IBAN checks under the names the receiver step uses; see {@link IbanUtils}.
 */
public final class IbanValidator {

    private IbanValidator() {
    }

    public static boolean checkStructure(String iban) {
        return IbanUtils.isFormatValid(iban);
    }

    public static boolean checkChecksum(String iban) {
        return IbanUtils.isChecksumValid(iban);
    }
}
