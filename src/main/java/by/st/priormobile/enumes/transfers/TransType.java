/*
 * Lists the transfer types, each with a display name and a numeric code. getTransTypeByValue finds
 * a constant from its code by a linear search over values(), and returns PRIOR for any code that
 * matches nothing.
 */
package by.st.priormobile.enumes.transfers;

public enum TransType {

    PRIOR("PRIOR",0),
    USER("User", 1),
    FOREIGN("Foreign", 2),
    RB("Rb", 3),
    DEPOSIT("Deposit", 4),
    CREDIT("Credit", 5),
    CREDIT_CARD("CreditCard", 6),
    EL_DEPOSIT("ElDeposit", 7),
    TO_CREDIT_EARLY("CreditRepayEarly", 8),
    /**
     * No constant has code 9, so getTransTypeByValue(9) falls through to PRIOR.
     */
    TO_INSTALLMENT("Installment", 10),
    TO_TRANSFER_REQUEST("TransferRequest", 11);

    public final String name;
    public final int value;

    TransType(String name, int value) {
        this.name = name;
        this.value = value;
    }

    public static TransType getTransTypeByValue(int value) {

        for (TransType t : TransType.values()) {
            if (t.getValue() == value) {
                return t;
            }
        }
        return TransType.PRIOR;
    }

    public String getName() {
        return name;
    }

    public int getValue() {
        return value;
    }
}
