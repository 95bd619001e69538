/*
 * Holds a document's binary id and name, two plain strings that the Parcelable wrapper copies
 * through the setters and getters.
 */
package by.st.priormobile.beans.crm.items;

import app.auth.BaseCrmItem;

public class CrmItemDoc extends BaseCrmItem {
	public String binaryId;
	public String binaryName;

	public String getBinaryId() {
		return binaryId;
	}

	public String getBinaryName() {
		return binaryName;
	}

	public void setBinaryId(String binaryId) {
		this.binaryId = binaryId;
	}

	public void setBinaryName(String binaryName) {
		this.binaryName = binaryName;
	}

}
