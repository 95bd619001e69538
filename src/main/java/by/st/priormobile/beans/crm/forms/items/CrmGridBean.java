/*
 * A table filled from JSON by Gson: column headers and rows, each a list that stays null when its
 * key is absent. The setters store the given lists as they are.
 */
package by.st.priormobile.beans.crm.forms.items;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CrmGridBean {

    @SerializedName("headers")
    public List<CrmHeaderBean> headers;

    @SerializedName("rows")
    public List<CrmRowBean> rows;

    public List<CrmHeaderBean> getHeaders() {
        return headers;
    }

    public List<CrmRowBean> getRows() {
        return rows;
    }

    public void setHeaders(List<CrmHeaderBean> headers) {
        this.headers = headers;
    }

    public void setRows(List<CrmRowBean> rows) {
        this.rows = rows;
    }

}
