/*
 * Groups the actions and items of loyalty programs as Gson parses them from the "actions" and
 * "items" JSON keys. Both lists start empty, but the setters and the parcel reading can set them
 * to null.
 */
package by.st.priormobile.beans.crm.loyalty_program;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class CrmLoyaltyProgramsBean {
	@SerializedName("actions")
	public List<CrmActionBean> actions = new ArrayList<>();
	@SerializedName("items")
	public List<CrmItemBean> items = new ArrayList<>();

	public List<CrmActionBean> getActions() {
		return actions;
	}

	public List<CrmItemBean> getItems() {
		return items;
	}

	public void setActions(List<CrmActionBean> actions) {
		this.actions = actions;
	}

	public void setItems(List<CrmItemBean> items) {
		this.items = items;
	}

}
