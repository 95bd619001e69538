/*
 * A single static check walks the digits from right to left, summing them with every second one
 * doubled, and accepts only a sum divisible by ten.
 */
package app.auth;

/**
 * Checks a card number: digits only (spaces ignored) with a valid Luhn checksum.
 */
public final class CardNumberValidator {

    private CardNumberValidator() {
    }

    public static boolean isValid(String cardNumber) {
        if (cardNumber == null) return false;
        String digits = cardNumber.replace(" ", "");
        if (digits.isEmpty()) return false;
        int sum = 0;
        boolean doubled = false;
        for (int i = digits.length() - 1; i >= 0; i--) {
            char c = digits.charAt(i);
            if (c < '0' || c > '9') return false;
            int digit = c - '0';
            if (doubled) {
                digit *= 2;
                // Subtracting 9 gives the digit sum of the doubled value: for example, 7 doubles
                // to 14, which counts as 5.
                if (digit > 9) digit -= 9;
            }
            sum += digit;
            doubled = !doubled;
        }
        return sum % 10 == 0;
    }
}
