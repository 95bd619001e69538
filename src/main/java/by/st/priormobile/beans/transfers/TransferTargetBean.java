package by.st.priormobile.beans.transfers;

import app.auth.JsonKey;

import java.io.Serializable;

public class TransferTargetBean implements Serializable{

    /**
     * The JSON keys differ from the field names, so renaming a field does not change parsing, but
     * changing the key does.
     */
    @JsonKey("analyticCode")
    public String targetCode;

    @JsonKey("analyticName")
    public String targetName;

    public String getTargetCode() {
        return targetCode;
    }

    public String getTargetName() {
        return targetName;
    }
}
