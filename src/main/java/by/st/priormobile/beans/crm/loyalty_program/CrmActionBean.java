/*
 * Describes one loyalty-program action. Gson fills the three fields from the JSON keys named in
 * SerializedName, and the Parcelable wrapper copies them through the getters and setters.
 */
package by.st.priormobile.beans.crm.loyalty_program;

import com.google.gson.annotations.SerializedName;

public class CrmActionBean {
	/**
	 * actionType stays 0 when the key is absent from the JSON.
	 */
	@SerializedName("actionType")
	public int actionType;
	@SerializedName("formsPublishId")
	public String formsPublishId;
	@SerializedName("displayName")
	public String displayName;

	public int getActionType() {
		return actionType;
	}

	public String getDisplayName() {
		return displayName;
	}

	public String getFormsPublishId() {
		return formsPublishId;
	}

	public void setActionType(int actionType) {
		this.actionType = actionType;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public void setFormsPublishId(String formsPublishId) {
		this.formsPublishId = formsPublishId;
	}

}
