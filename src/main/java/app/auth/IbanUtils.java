package app.auth;

import java.math.BigInteger;

/**
 * IBAN checks: the form (country letters, two check digits, up to 30 letters or digits) and the
 * ISO 13616 check sum (mod 97 of the rearranged number is 1).
 */
public final class IbanUtils {

    private static final BigInteger NINETY_SEVEN = BigInteger.valueOf(97);

    private IbanUtils() {
    }

    public static boolean isFormatValid(String iban) {
        return iban != null && iban.length() >= 5 && iban.length() <= 34
                && iban.matches("[A-Z]{2}[0-9]{2}[A-Z0-9]+");
    }

    public static boolean isChecksumValid(String iban) {
        if (!isFormatValid(iban)) {
            return false;
        }
        final String rearranged = iban.substring(4) + iban.substring(0, 4);
        final StringBuilder digits = new StringBuilder();
        for (char c : rearranged.toCharArray()) {
            // Letters count as 10 (A) to 35 (Z).
            digits.append(Character.isDigit(c) ? String.valueOf(c) : String.valueOf(c - 'A' + 10));
        }
        return new BigInteger(digits.toString()).mod(NINETY_SEVEN).intValue() == 1;
    }
}
