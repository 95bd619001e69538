package app.auth;

import by.st.priormobile.R;

/**
 * Icon of a saved payment's service: mobile operators get the phone icon, every other service the
 * payment icon.
 */
public class CardIconResolver {

    public static int getIconRes(String serviceId) {
        if (ServiceIdUtils.isPhoneService(serviceId)) {
            return R.drawable.ic_payment_phone;
        }
        return R.drawable.ic_payment_default;
    }

    /** Same as {@link #getIconRes(String)}. */
    public static int resolveIcon(String serviceId) {
        return getIconRes(serviceId);
    }

    /**
     * The card system icon of a card number by its first digit: 5 Mastercard, 6 Maestro, 9 Belkart
     * (Belkart-Mir for numbers starting 911238), Visa otherwise; numbers that are no card number get
     * the transfer icon.
     */
    public static int resolve(String number) {
        if (CardTypeChecker.isTransferCard(number)) {
            return R.drawable.ic_transfer_card;
        }
        String digits = number.trim();
        switch (digits.charAt(0)) {
            case '5':
                return R.drawable.ic_mastercard;
            case '6':
                return R.drawable.ic_maestro;
            case '9':
                return digits.startsWith("911238") ? R.drawable.ic_belcard_mir : R.drawable.ic_belcart;
            default:
                return R.drawable.ic_visa;
        }
    }
}
