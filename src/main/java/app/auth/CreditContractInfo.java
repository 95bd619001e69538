/*
 * Holds a credit contract decoded by Gson. Each field takes the JSON key named in its
 * SerializedName annotation, and there are only getters, so the values come only from
 * deserialization. A key missing from the answer leaves a double at 0 and a String or Date null,
 * so a caller cannot tell an absent sum from a real zero.
 */
package app.auth;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

/**
 * The details of a credit contract as the bank reports them: its state, sums, rates and dates (dates as the bank formats them).
 */
public class CreditContractInfo {

    @SerializedName("contractName")
    private String contractName;

    @SerializedName("state")
    private String state;

    @SerializedName("creditLineStatus")
    private String creditLineStatus;

    @SerializedName("currency")
    private String currency;

    @SerializedName("contractAmount")
    private double contractAmount;

    @SerializedName("plannedRedemptionNumber")
    private String plannedRedemptionNumber;

    @SerializedName("refillDate")
    private String refillDate;

    @SerializedName("refillAmount")
    private double refillAmount;

    /**
     * The urgent, prolonged and overdue groups each pair a debt and a percent sum with a date.
     * Only the overdue group adds a rate and a commission.
     */
    @SerializedName("urgentDebt")
    private double urgentDebt;

    @SerializedName("urgentPercent")
    private double urgentPercent;

    @SerializedName("urgentDate")
    private String urgentDate;

    @SerializedName("prolongedDebt")
    private double prolongedDebt;

    @SerializedName("prolongedPercent")
    private double prolongedPercent;

    /**
     * This is the only field typed as Date, so Gson must parse it; the other dates stay text as
     * sent. A value that Gson's date handling cannot read makes decoding of the whole contract
     * fail.
     */
    @SerializedName("prolongedDate")
    private Date prolongedDate;

    /**
     * This is read from its own key, so it can be present or null regardless of prolongedDate.
     */
    @SerializedName("prolongedDateString")
    private String prolongedDateString;

    @SerializedName("overdueDebt")
    private double overdueDebt;

    @SerializedName("overduePercent")
    private double overduePercent;

    @SerializedName("overdueDate")
    private String overdueDate;

    @SerializedName("overdueRate")
    private double overdueRate;

    @SerializedName("overdueCommission")
    private double overdueCommission;

    @SerializedName("paymentSum")
    private double paymentSum;

    @SerializedName("paymentDetails")
    private String paymentDetails;

    public String getContractName() {
        return contractName;
    }

    public String getState() {
        return state;
    }

    public String getCreditLineStatus() {
        return creditLineStatus;
    }

    public String getCurrency() {
        return currency;
    }

    public double getContractAmount() {
        return contractAmount;
    }

    public String getPlannedRedemptionNumber() {
        return plannedRedemptionNumber;
    }

    public String getRefillDate() {
        return refillDate;
    }

    public double getRefillAmount() {
        return refillAmount;
    }

    public double getUrgentDebt() {
        return urgentDebt;
    }

    public double getUrgentPercent() {
        return urgentPercent;
    }

    public String getUrgentDate() {
        return urgentDate;
    }

    public double getProlongedDebt() {
        return prolongedDebt;
    }

    public double getProlongedPercent() {
        return prolongedPercent;
    }

    /**
     * This returns the stored mutable Date itself, so a caller that changes it changes this
     * contract's value too.
     */
    public Date getProlongedDate() {
        return prolongedDate;
    }

    public String getProlongedDateString() {
        return prolongedDateString;
    }

    public double getOverdueDebt() {
        return overdueDebt;
    }

    public double getOverduePercent() {
        return overduePercent;
    }

    public String getOverdueDate() {
        return overdueDate;
    }

    public double getOverdueRate() {
        return overdueRate;
    }

    public double getOverdueCommission() {
        return overdueCommission;
    }

    public double getPaymentSum() {
        return paymentSum;
    }

    public String getPaymentDetails() {
        return paymentDetails;
    }
}
