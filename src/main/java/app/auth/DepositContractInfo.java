/*
 * Gson fills these private fields from the bank's JSON by their serialized names, and the getters
 * only read them back; the class never sets or checks a value itself. A key missing from the
 * answer leaves its field at the Java default, null for the texts and 0 for the numbers, so
 * callers see 0 rather than an error.
 */
package app.auth;

import com.google.gson.annotations.SerializedName;

/**
 * The details of a deposit contract as the bank reports them: its state, sums, rates and dates (dates as the bank formats them).
 */
public class DepositContractInfo {

    @SerializedName("contractName")
    private String contractName;

    /**
     * The state stays the bank's raw text; no fixed set of values is enforced here.
     */
    @SerializedName("state")
    private String state;

    @SerializedName("currency")
    private String currency;

    @SerializedName("contractAmount")
    private double contractAmount;

    @SerializedName("paidPercentAmount")
    private double paidPercentAmount;

    @SerializedName("paidPercentRest")
    private double paidPercentRest;

    @SerializedName("currentPercent")
    private double currentPercent;

    @SerializedName("openDate")
    private String openDate;

    @SerializedName("reopenDate")
    private String reopenDate;

    @SerializedName("closeDate")
    private String closeDate;

    public String getContractName() {
        return contractName;
    }

    public String getState() {
        return state;
    }

    public String getCurrency() {
        return currency;
    }

    public double getContractAmount() {
        return contractAmount;
    }

    public double getPaidPercentAmount() {
        return paidPercentAmount;
    }

    public double getPaidPercentRest() {
        return paidPercentRest;
    }

    public double getCurrentPercent() {
        return currentPercent;
    }

    public String getOpenDate() {
        return openDate;
    }

    public String getReopenDate() {
        return reopenDate;
    }

    public String getCloseDate() {
        return closeDate;
    }
}
