package app.auth;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * The services whose payment goes to early repayment of the client's credits: in part or in full.
 * The payment form warns before paying one of them.
 */
public class PrepaymentResponse {

    @SerializedName("partialPrepayments")
    public List<PrepaymentItem> partialPrepayments;

    @SerializedName("fullPrepayments")
    public List<PrepaymentItem> fullPrepayments;

    /** Never null. */
    public List<PrepaymentItem> getPartialPrepayments() {
        return partialPrepayments != null ? partialPrepayments : new ArrayList<>();
    }

    /** Never null. */
    public List<PrepaymentItem> getFullPrepayments() {
        return fullPrepayments != null ? fullPrepayments : new ArrayList<>();
    }
}
