/*
 * Gson model holding two lists of repayment options, read from the "creditEarlyRepay" and
 * "creditFullEarlyRepay" JSON keys.
 */
package app.auth;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class CreditRepaymentInfo {

    @SerializedName("creditEarlyRepay")
    public List<RepaymentOption> creditEarlyRepay = new ArrayList<>();
    @SerializedName("creditFullEarlyRepay")
    public List<RepaymentOption> creditFullEarlyRepay = new ArrayList<>();

    public List<RepaymentOption> getCreditEarlyRepay() {
        return this.creditEarlyRepay;
    }

    public List<RepaymentOption> getCreditFullEarlyRepay() {
        return this.creditFullEarlyRepay;
    }

}
