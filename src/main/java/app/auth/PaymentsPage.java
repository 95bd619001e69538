package app.auth;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of the client's autopayments.
 */
public class PaymentsPage {
    @SerializedName("payments")
    public List<AutoPayment> payments;
    @SerializedName("isLastPage")
    public boolean lastPage;

    public List<AutoPayment> getPayments() {
        return payments == null ? new ArrayList<>() : payments;
    }

    /** True when no page follows this one. */
    public boolean isLastPage() {
        return lastPage;
    }
}
