package by.st.priormobile.network.beans.transfers.start;

import com.google.gson.annotations.SerializedName;

/**
 * One line of the description the server returns for a started transfer: the line's type (see the
 * *_TYPE constants of StartTransferResultBean) and its text.
 */
public class DescriptionLinesBean {

    @SerializedName("type")
    public int type;

    @SerializedName("value")
    public String value;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
