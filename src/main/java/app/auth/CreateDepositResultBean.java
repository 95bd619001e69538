package app.auth;

import com.google.gson.annotations.SerializedName;

/**
 * The bank's answer to a deposit about to be opened: the interest rate (% a year) it would be opened at.
 */
public class CreateDepositResultBean {

    @SerializedName("data")
    private double data;

    public double getData() {
        return data;
    }
}
