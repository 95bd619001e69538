package by.st.priormobile.network.beans.products;

import com.google.gson.annotations.SerializedName;
import app.auth.AllowedCurrencyBean;

import java.io.Serializable;
import java.util.List;

/**
 * Response bean describing a card from another issuer: the currencies it may be used with and
 * whether its BIN belongs to this bank.
 */
public class AlienCardInfoBean implements Serializable {
    @SerializedName("currencies")
    public List<AllowedCurrencyBean> allowedCurrencyBeans;
    @SerializedName("isOurBin")
    public boolean isOurBin;

    public List<AllowedCurrencyBean> getAllowedCurrencyBeans() {
        return allowedCurrencyBeans;
    }

    public boolean isOurBin() {
        return isOurBin;
    }
}
