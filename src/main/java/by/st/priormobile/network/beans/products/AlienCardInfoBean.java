/*
 * Gson-mapped card details kept Serializable: the JSON "currencies" list fills
 * allowedCurrencyBeans and "isOurBin" fills the flag of the same name, and both are public fields
 * that are also exposed through getters.
 */
package by.st.priormobile.network.beans.products;

import com.google.gson.annotations.SerializedName;
import app.auth.IsoCodeBean;

import java.io.Serializable;
import java.util.List;

public class AlienCardInfoBean implements Serializable {
    @SerializedName("currencies")
    public List<IsoCodeBean> allowedCurrencyBeans;
    @SerializedName("isOurBin")
    public boolean isOurBin;

    public List<IsoCodeBean> getAllowedCurrencyBeans() {
        return allowedCurrencyBeans;
    }

    public boolean isOurBin() {
        return isOurBin;
    }
}
