package app.auth;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * The bank's answer for repeating a payment from the history: the transaction it opened for the
 * payment, the amount (fixed or to be entered), the rows to show and, for a transfer abroad, the
 * code of the transfer's target.
 */
public class PaymentInfo {

    @SerializedName("transactionId")
    public String transactionId;

    @SerializedName("amount")
    public double amount;

    @SerializedName("isAmountFixed")
    public boolean amountFixed;

    @SerializedName("targetCode")
    public String targetCode;

    @SerializedName("details")
    public List<PaymentDetail> details;

    @SerializedName("params")
    public List<PaymentParam> params;

    public String getTransactionId() {
        return transactionId;
    }

    public double getAmount() {
        return amount;
    }

    public boolean isAmountFixed() {
        return amountFixed;
    }

    public String getTargetCode() {
        return targetCode;
    }

    /** Never null. */
    public List<PaymentDetail> getDetails() {
        if (details == null) {
            details = new ArrayList<>();
        }
        return details;
    }

    /** Never null; rows may be added to it. */
    public List<PaymentParam> getParams() {
        if (params == null) {
            params = new ArrayList<>();
        }
        return params;
    }
}
