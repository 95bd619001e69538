package app.auth;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

/**
 * One entry of a credit's instalment schedule: when it is due, the sum (as the bank formats it), the
 * interest rate and the tranche it belongs to.
 */
public class Instalment {

    @SerializedName("date")
    private Date date;

    @SerializedName("sum")
    private String sum;

    @SerializedName("percent")
    private double percent;

    @SerializedName("transhId")
    private String transhId;

    public Date getDate() {
        return date;
    }

    public String getSum() {
        return sum;
    }

    public double getPercent() {
        return percent;
    }

    public String getTranshId() {
        return transhId;
    }
}
