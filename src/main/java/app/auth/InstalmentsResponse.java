package app.auth;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * The instalment schedule of a credit contract.
 */
public class InstalmentsResponse {

    @SerializedName("instalments")
    private List<Instalment> instalments;

    /** @return the schedule in the bank's order; empty when the credit has none */
    public List<Instalment> getInstalments() {
        return instalments != null ? instalments : new ArrayList<>();
    }
}
