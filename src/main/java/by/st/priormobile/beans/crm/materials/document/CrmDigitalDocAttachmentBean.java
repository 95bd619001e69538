package by.st.priormobile.beans.crm.materials.document;

import com.google.gson.annotations.SerializedName;

/**
 * A digital document of the client: its id for the download, its name and date.
 */
public class CrmDigitalDocAttachmentBean {
	@SerializedName("binaryId")
	public String binaryId;
	@SerializedName("binaryName")
	public String binaryName;
	@SerializedName("binaryDate")
	public String binaryDate;

	public String getBinaryId() {
		return binaryId;
	}

	public String getBinaryName() {
		return binaryName;
	}

	public String getBinaryDate() {
		return binaryDate;
	}
}
