/*
 * Gson-mapped permission result with a code, name, error message and a list of currency pair
 * entries; the extra getters are aliases that return the same fields.
 */
package by.st.priormobile.network.beans.currency;

import com.google.gson.annotations.SerializedName;


import java.io.Serializable;
import java.util.ArrayList;

public class PermissionBean implements Serializable {

	@SerializedName("code")
	public String code;
	/**
	 * name has no getter; read it from the field.
	 */
	@SerializedName("name")
	public String name;
	@SerializedName("errorMessage")
	public String errorMessage;
	/**
	 * Stays null when the JSON has no permissionList, and every list getter then returns null.
	 */
	@SerializedName("permissionList")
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

	/** Same as {@link #getErrorMessage()}. */
	public String getMessage() {
		return errorMessage;
	}

	/** Same as {@link #getPermissionList()}. */
	public ArrayList<PermissionListBean> getPermissions() {
		return permissionList;
	}

	/** Same as {@link #getPermissionList()}: the currency pairs the rule covers. */
	public ArrayList<PermissionListBean> getCurrencies() {
		return permissionList;
	}
}
