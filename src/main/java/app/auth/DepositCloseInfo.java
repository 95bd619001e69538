package app.auth;

import com.google.gson.annotations.SerializedName;

/**
 * What the bank would pay out of a deposit: the whole sum on closing it and the part that may be taken out
 * while it stays open.
 */
public class DepositCloseInfo {

    @SerializedName("amount")
    private double amount;

    @SerializedName("availableAmount")
    private double availableAmount;

    /** @return the sum paid out when the deposit is closed */
    public double getAmount() {
        return amount;
    }

    /** @return the most that can be taken out of the deposit without closing it */
    public double getAvailableAmount() {
        return availableAmount;
    }
}
