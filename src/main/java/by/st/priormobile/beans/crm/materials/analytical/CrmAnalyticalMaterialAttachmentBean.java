/*
 * Gson fills the three string fields from the JSON keys binaryId, binaryName and date; the Parcel
 * wrapper of the materials page copies them in that same order.
 */
package by.st.priormobile.beans.crm.materials.analytical;

import com.google.gson.annotations.SerializedName;

/**
 * A file of analytical materials: its id for the download, its name and date.
 */
public class CrmAnalyticalMaterialAttachmentBean {
	@SerializedName("binaryId")
	public String binaryId;
	@SerializedName("binaryName")
	public String binaryName;
	@SerializedName("date")
	public String date;

	public String getBinaryId() {
		return binaryId;
	}

	public String getBinaryName() {
		return binaryName;
	}

	public String getDate() {
		return date;
	}

	public void setBinaryId(String binaryId) {
		this.binaryId = binaryId;
	}

	public void setBinaryName(String binaryName) {
		this.binaryName = binaryName;
	}

	public void setDate(String date) {
		this.date = date;
	}
}
