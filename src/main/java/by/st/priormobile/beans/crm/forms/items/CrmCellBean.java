package by.st.priormobile.beans.crm.forms.items;

import com.google.gson.annotations.SerializedName;

/**
 * A table cell: the text shown under its column header; value may be null.
 */
public class CrmCellBean {

    @SerializedName("value")
    public String value;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
