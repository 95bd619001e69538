package by.st.priormobile.network.beans.products.showcase;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The special offers of the bank for one client (the showcase).
 */
public class SpecialOfferBean implements Serializable {

    @SerializedName("offers")
    public List<SpecialOfferItemBean> offers;

    /**
     * @return the offers; empty when the answer had none
     */
    public List<SpecialOfferItemBean> getOffers() {
        if (offers == null) {
            offers = new ArrayList<>();
        }
        return offers;
    }

    public List<SpecialOfferItemBean> getItems() {
        return getOffers();
    }
}
