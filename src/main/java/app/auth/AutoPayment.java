/*
 * Holds one auto-payment record whose fields Gson fills from the JSON keys named in the
 * @SerializedName annotations. Read-only getters serve display, and a static lookup turns a
 * numeric status code into a status text entry.
 */
package app.auth;

import com.google.gson.annotations.SerializedName;
import by.st.priormobile.R;

import java.util.Date;

/**
 * Объект Автоплатежей
 */

public class AutoPayment {
    @SerializedName("id")
    public int id;
    @SerializedName("cardSynonym")
    public String cardSynonym;
    @SerializedName("name")
    public String name;
    @SerializedName("currCode")
    public int currCode;
    @SerializedName("currIso")
    public String currIso;
    @SerializedName("finishType")
    public String finishType;
    /**
     * Kept as a String, so no arithmetic happens here; amountText is a separate display form.
     */
    @SerializedName("amount")
    public String amount;
    @SerializedName("amountText")
    public String amountText;
    @SerializedName("executeDate")
    public Date executeDate;
    @SerializedName("periodType")
    public String periodType;
    /**
     * Numeric status code; getStatusTextRes recognises only 1, 2 and 3.
     */
    @SerializedName("status")
    public int status;
    @SerializedName("statusText")
    public String statusText;
    @SerializedName("lastPaymentStatus")
    public String lastPaymentStatus;
    @SerializedName("lastPaymentDetails")
    public String lastPaymentDetails;


    /**
     * Empty no-argument constructor, which lets Gson create the object before filling its fields.
     */
    public AutoPayment() {
    }

    public String getAmountText() {
        return amountText;
    }

    public String getAmount() {
        return amount;
    }

    /** The next execution date. */
    public Date getDate() {
        return executeDate;
    }

    /** The name, as the title of confirmations. */
    public String getTitle() {
        return name;
    }

    /** The amount with its currency, under the title. */
    public String getSubtitle() {
        return amountText;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPeriodType() {
        return periodType;
    }

    public int getStatus() {
        return status;
    }


    /**
     * Only the code changes; statusText is left as it was, so the two can disagree after this
     * call.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Maps status 1, 2 and 3 to the matching R.string entries, so callers must check for -1 before
     * using the result.
     */
    static public int getStatusTextRes(int status) {
        // -1 remains when no case matches, for example status 0 or 4.
        int id = -1;
        switch (status) {
            case 1:
                id = R.string.autopayments_stauts_active; //Активен
                break;
            case 2:
                id = R.string.autopayments_stauts_paused; //Приостановлен
                break;
            case 3:
                id = R.string.autopayments_status_stoped; //Остановлен
                break;
        }
        return id;
    }


}
