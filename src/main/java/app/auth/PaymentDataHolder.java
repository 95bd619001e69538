package app.auth;

/**
 * What the payment name row shows: the name to save the payment under, whether the user may save
 * it (and has ticked the box), or only an info text when such a payment is already saved.
 */
public interface PaymentDataHolder {

    /** The payment name suggested or entered. */
    String getPaymentText();

    /** The text shown instead of the name field in info mode. */
    String getInfoText();

    /** True when the user has chosen to save the payment, so the name must be valid. */
    boolean isInputAllowed();

    /** True when the payment is already saved and only the info text is shown. */
    boolean isInfoMode();

    /** Remembers whether the user ticked "save the payment". */
    void setChecked(boolean checked);
}
