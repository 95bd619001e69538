package app.auth;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import by.st.priormobile.beans.crm.forms.items.CrmFormItemBean;

/**
 * The forms of one CRM menu and the actions offered on them.
 */
public class FormItemsResponse {

    @SerializedName("items")
    public List<CrmFormItemBean> items;

    @SerializedName("formInfos")
    public List<FormInfo> formInfos;

    /** @return the forms; empty, never null */
    public List<CrmFormItemBean> getItems() {
        if (items == null) {
            items = new ArrayList<>();
        }
        return items;
    }

    public List<FormInfo> getFormInfos() {
        return formInfos;
    }
}
