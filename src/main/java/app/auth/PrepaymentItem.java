package app.auth;

import com.google.gson.annotations.SerializedName;

/**
 * A service whose payment goes to early repayment of one of the client's credits.
 */
public class PrepaymentItem {

    /** The service's id. */
    @SerializedName("id")
    public String id;

    public String getId() {
        return id;
    }
}
