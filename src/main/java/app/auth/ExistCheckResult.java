package app.auth;

import com.google.gson.annotations.SerializedName;

/**
 * The bank's answer whether a started transfer repeats one already saved: the saved one's report id (null
 * when there is none) and whether its name is fixed.
 */
public class ExistCheckResult extends TransferCheckResult {

    @SerializedName("reportId")
    private String reportId;

    @SerializedName("nameFixed")
    private boolean nameFixed;

    public String getReportId() {
        return reportId;
    }

    public boolean isNameFixed() {
        return nameFixed;
    }
}
