/*
 * Holds a deposit currency entry that Gson fills from currCode and limitFirstPay. getIso resolves
 * the code through Iso.getIsoByCode, and only minSum has a setter.
 */
package by.st.priormobile.beans.deposit;

import by.st.mbank_utils.beans.Iso;

import com.google.gson.annotations.SerializedName;

public class DepositOnlineCurrencyBean {

    @SerializedName("currCode") public String currCode;
    @SerializedName("limitFirstPay") public double minSum;

    public Iso getIso() {
        return Iso.getIsoByCode(currCode);
    }

    public double getMinSum() {
        return minSum;
    }

    public void setMinSum(double minSum) {
        this.minSum = minSum;
    }

}
