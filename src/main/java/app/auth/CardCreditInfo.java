/*
 * Holds card credit details that Gson fills from the answer's JSON, each field from the key named
 * in its SerializedName annotation; the getters only hand the values back, and nothing here checks
 * or changes them.
 */
package app.auth;

import com.google.gson.annotations.SerializedName;

/**
 * The credit line of a card: its name, currency and the sums due on it.
 */
public class CardCreditInfo {

    /**
     * Gson fills only the keys it finds, so a missing name or currency stays null and a missing
     * sum stays 0.0; a zero cannot be told from an absent value.
     */
    @SerializedName("name")
    private String name;

    @SerializedName("currency")
    private String currency;

    @SerializedName("percents")
    private double percents;

    @SerializedName("overdraft")
    private double overdraft;

    @SerializedName("debt")
    private double debt;

    @SerializedName("monthFee")
    private double monthFee;

    @SerializedName("insurance")
    private double insurance;

    @SerializedName("unblockFee")
    private double unblockFee;

    @SerializedName("penalty")
    private double penalty;

    @SerializedName("dueMonth")
    private double dueMonth;

    @SerializedName("totalMonth")
    private double totalMonth;

    public String getName() {
        return name;
    }

    public String getCurrency() {
        return currency;
    }

    public double getPercents() {
        return percents;
    }

    public double getOverdraft() {
        return overdraft;
    }

    public double getDebt() {
        return debt;
    }

    public double getMonthFee() {
        return monthFee;
    }

    public double getInsurance() {
        return insurance;
    }

    public double getUnblockFee() {
        return unblockFee;
    }

    public double getPenalty() {
        return penalty;
    }

    public double getDueMonth() {
        return dueMonth;
    }

    public double getTotalMonth() {
        return totalMonth;
    }
}
