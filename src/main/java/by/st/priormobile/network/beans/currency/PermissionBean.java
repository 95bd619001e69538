package by.st.priormobile.network.beans.currency;

import common.JsonName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Response data for one permission, filled by JSON name. Every field is public and may be null if
 * absent.
 */
public class PermissionBean implements Serializable {

	@JsonName("code")
	public String code;
	@JsonName("name")
	public String name;
	@JsonName("errorMessage")
	public String errorMessage;
	@JsonName("permissionList")
	public ArrayList<PermissionListBean> permissionList;

	public String getCode() {
		return code;
	}

	public String getErrorMessage() {
		return errorMessage;
	}

	public ArrayList<PermissionListBean> getPermissionList() {
		return permissionList;
	}
}
