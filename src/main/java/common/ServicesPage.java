package common;

import by.st.priormobile.beans.payment.search.BSServiceSearch;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of a search in the service catalogue: the services found and the offset the next page
 * starts at.
 */
public class ServicesPage {
    @SerializedName("services")
    public List<BSServiceSearch> services;
    @SerializedName("offset")
    public int offset;

    public List<BSServiceSearch> getServices() {
        return services == null ? new ArrayList<>() : services;
    }

    public void setServices(List<BSServiceSearch> services) {
        this.services = services;
    }

    public int getOffset() {
        return offset;
    }
}
