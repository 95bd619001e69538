package by.st.priormobile.beans.crm.materials.analytical;

import com.google.gson.annotations.SerializedName;

/**
 * A node of the analytical materials menu: its id (the node whose materials are loaded) and name.
 */
public class CrmAnalyticMenuItemsBean {
	@SerializedName("id")
	public int id;
	@SerializedName("name")
	public String name;

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}
}
