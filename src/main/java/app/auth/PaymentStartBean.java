/*
 * Gson-mapped answer to a payment start: check, redirection info, payment id and description
 * lines, with a test for whether only a redirect came back.
 */
package app.auth;

import com.google.gson.annotations.SerializedName;
import by.st.priormobile.network.beans.transfers.start.DescriptionLinesBean;

import java.util.List;

/**
 * Getter for payment info
 */
//This bean contains data about paymentStart request
public class PaymentStartBean {

	@SerializedName("check")
	public ServiceResponse check;

	public Card3DsRedirectionInfo getD3sRedirectionInfo() {
		return d3sRedirectionInfo;
	}

	@SerializedName("card3DsRedirectInfo")
	public Card3DsRedirectionInfo d3sRedirectionInfo;

	public ServiceResponse getCheck() {
		return check;
	}

	public int getPaymentId() {
		return paymentId;
	}

	@SerializedName("paymentId")
	public int paymentId;

	@SerializedName("descriptionLines")
	public List<DescriptionLinesBean> descriptionLines;

	/**
	 * True only when redirection info is present and both descriptionLines and check are null; any
	 * check or lines, even an empty list, mean no redirect.
	 */
	public boolean isRedirectRequired(){
		if (d3sRedirectionInfo!=null&&descriptionLines==null
				&&check==null){
			return true;
		}
		return false;
	}
}
