package app.auth;

import com.google.gson.annotations.SerializedName;

/**
 * The bank's answer to closing a deposit or taking money out of it.
 */
public class DepositCloseResult {

    @SerializedName("amount")
    private double amount;

    @SerializedName("delayed")
    private boolean delayed;

    /** @return the sum moved to the card */
    public double getAmount() {
        return amount;
    }

    /** @return true when the bank carries the operation out later (e.g. outside its working hours) */
    public boolean isDelayed() {
        return delayed;
    }
}
