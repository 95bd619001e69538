/*
 * Gson model of one autopayment's details, filled from the server answer by its SerializedName
 * keys. Several keys differ from the field names, for example statusText goes to status and
 * finishText to finishDate. Most values come as texts ready to show. The getters only return the
 * fields. A key missing from the answer leaves its field null, or 0 for the counts.
 */
package app.auth;

import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.List;

/**
 * Everything the bank tells about one autopayment, as texts ready to show (status, type, period,
 * amount) plus its cards, amount deltas and dates.
 */
public class AutoPaymentDetails {
    @SerializedName("name")
    public String name;
    @SerializedName("statusText")
    public String status;
    /**
     * The main card; the reserve cards come as a separate list of the same type.
     */
    @SerializedName("card")
    public CardInfo card;
    @SerializedName("reserveCards")
    public List<CardInfo> reserveCards;
    @SerializedName("typeText")
    public String type;
    @SerializedName("amountText")
    public String amount;
    /**
     * Deltas are the only amounts given as numbers; amount itself is text.
     */
    @SerializedName("deltas")
    public List<Double> deltas;
    @SerializedName("periodText")
    public String period;
    /**
     * Filled as Date objects, so the answer's date text must parse with the Gson that reads the
     * response.
     */
    @SerializedName("startDate")
    public Date startDate;
    @SerializedName("nextDate")
    public Date nextDate;
    /**
     * Text rather than a Date, despite the field name.
     */
    @SerializedName("finishText")
    public String finishDate;
    /**
     * Plain ints, so a missing doneCount or undoneCount reads as 0, not as unknown.
     */
    @SerializedName("doneCount")
    public int doneCount;
    @SerializedName("undoneCount")
    public int undoneCount;
    @SerializedName("lastOperation")
    public String lastOperation;
    @SerializedName("description")
    public String description;
    /**
     * Text as the server sends it, not a number to sort by.
     */
    @SerializedName("priority")
    public String priority;

    public String getName() {
        return name;
    }

    public String getStatus() {
        return status;
    }

    public CardInfo getCard() {
        return card;
    }

    public List<CardInfo> getReserveCards() {
        return reserveCards;
    }

    public String getType() {
        return type;
    }

    public String getAmount() {
        return amount;
    }

    public List<Double> getDeltas() {
        return deltas;
    }

    public String getPeriod() {
        return period;
    }

    public Date getStartDate() {
        return startDate;
    }

    public Date getNextDate() {
        return nextDate;
    }

    /** How the autopayment ends: a date, a count of payments or never, as text. */
    public String getFinishDate() {
        return finishDate;
    }

    public int getDoneCount() {
        return doneCount;
    }

    public int getUndoneCount() {
        return undoneCount;
    }

    public String getLastOperation() {
        return lastOperation;
    }

    public String getDescription() {
        return description;
    }

    public String getPriority() {
        return priority;
    }
}
