/*
 * Serializable amount-in-currency value filled by Gson from the "amount", "currCode" and
 * "currency" keys; currCode has no getter and is reachable only through its public field.
 */
package by.st.priormobile.network.beans.products;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class EquivalentBean implements Serializable {
    @SerializedName("amount")
    public double amount;

    @SerializedName("currCode")
    public int currCode;

    @SerializedName("currency")
    public String currency;

    public double getAmount() {
        return amount;
    }

    public String getCurrency() {
        return currency;
    }
}
