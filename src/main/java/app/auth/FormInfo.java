package app.auth;

import com.google.gson.annotations.SerializedName;

/**
 * An action the bank offers on the forms of a CRM menu (e.g. edit, delete a draft): its title and
 * the id of its action type.
 */
public class FormInfo {

    @SerializedName("title")
    public String title;

    @SerializedName("actionTypeId")
    public Integer actionTypeId;

    public String getTitle() {
        return title;
    }

    public Integer getActionTypeId() {
        return actionTypeId;
    }
}
