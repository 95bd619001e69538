/*
 * Holds a transfer target's code and name, which Gson fills from the JSON keys analyticCode and
 * analyticName rather than from the field names.
 */
package by.st.priormobile.beans.transfers;

import com.google.gson.annotations.SerializedName;


import java.io.Serializable;

public class TransferTargetBean implements Serializable{

    @SerializedName("analyticCode")
    public String targetCode;

    @SerializedName("analyticName")
    public String targetName;

    public String getTargetCode() {
        return targetCode;
    }

    public String getTargetName() {
        return targetName;
    }
}
