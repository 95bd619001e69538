package by.st.priormobile.network.beans.currency;

import com.google.gson.annotations.SerializedName;


import java.io.Serializable;

/**
 * One entry in a permission list, pairing a source and a destination. The boxed types let missing
 * JSON values stay null.
 */
public class PermissionListBean implements Serializable {

	/**
	 * The JSON key is spelled as written here; the annotation value must match the server exactly.
	 */
	@SerializedName("sourseCode")
	public Integer sourseCode;
	@SerializedName("sourseIso")
	public String sourseIso;
	@SerializedName("destinationCode")
	public Integer destinationCode;
	@SerializedName("destinationIso")
	public String destinationIso;
	@SerializedName("isGranted")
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

	/** Same as {@link #getSourseIso()}. */
	public String getSourceCurrency() {
		return sourseIso;
	}

	/** Same as {@link #getDestinationIso()}. */
	public String getTargetCurrency() {
		return destinationIso;
	}

	/** Same as {@link #isEnabled()}. */
	public boolean isAllowed() {
		return isEnabled();
	}

	/** @return true when the pair is granted; same as {@link #getIsGranted()}, with no answer as false */
	public boolean isEnabled() {
		return isGranted != null && isGranted;
	}
}
