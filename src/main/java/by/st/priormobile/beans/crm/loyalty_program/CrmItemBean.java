/*
 * Holds one loyalty-program entry as Gson maps it from JSON, keeping the program id as a string.
 */
package by.st.priormobile.beans.crm.loyalty_program;

import com.google.gson.annotations.SerializedName;

public class CrmItemBean {
	@SerializedName("programmId")
	public String		programmId;
	@SerializedName("description")
	public String		description;
	@SerializedName("status")
	public String		status;
	@SerializedName("formName")
	public String		formName;

	public String getDescription(){
		return description;
	}

	public String getFormName(){
		return formName;
	}

	/**
	 * Null or empty yields 0 and "42" yields 42. A non-numeric string such as "4a" makes
	 * Integer.parseInt throw NumberFormatException.
	 */
	public int getProgrammId(){
		return programmId == null || programmId.isEmpty() ? 0 : Integer.parseInt(programmId);
	}

	public String getStatus(){
		return status;
	}

	public void setDescription(String description){
		this.description = description;
	}

	public void setStatus(String status){
		this.status = status;
	}

}
