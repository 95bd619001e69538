package by.st.priormobile.beans.crm.forms.items;

import com.google.gson.annotations.SerializedName;

/**
 * Entry of the CRM menu: its id selects the forms to load, its name is shown as the title.
 */
public class CrmMenuBean {

    @SerializedName("id")
    public int id;

    @SerializedName("name")
    public String name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
