package by.st.priormobile.network.beans.currency;

import common.JsonName;

import java.io.Serializable;

/**
 * One entry in a permission list, pairing a source and a destination. The boxed types let missing
 * JSON values stay null.
 */
public class PermissionListBean implements Serializable {

	/**
	 * The JSON key is spelled as written here; the annotation value must match the server exactly.
	 */
	@JsonName("sourseCode")
	public Integer sourseCode;
	@JsonName("sourseIso")
	public String sourseIso;
	@JsonName("destinationCode")
	public Integer destinationCode;
	@JsonName("destinationIso")
	public String destinationIso;
	@JsonName("isGranted")
	public Boolean isGranted;

	public String getDestinationIso() {
		return destinationIso;
	}

	public Boolean getIsGranted() {
		return isGranted;
	}

	public String getSourseIso() {
		return sourseIso;
	}
}
