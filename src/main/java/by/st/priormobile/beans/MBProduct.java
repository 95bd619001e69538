package by.st.priormobile.beans;

import by.st.priormobile.network.beans.products.EquivalentBean;

import java.io.Serializable;
import java.util.List;

/**
 * Common read view of a product for lists and cards. Only the article and the brand can be changed
 * through this interface.
 */
public interface MBProduct extends Serializable {

	String getTitle();

	void setArticle(String getArticle);

	String getColor();

	String getSubtitle();

	String getBrand();

	void setBrand(String getBrand);

	String getArticle();

	String getVendor();

	String getSku();

	int getType();

	double getPrice();

	String getCurrency();

	String getDescription();

	String getName();

	String getImageUrl();

	List<EquivalentBean> getEquivalents();

	/** The product's id; by default its subtitle. */
	default String getObjectId() {
		return getSubtitle();
	}

	/** The name the user gave the product; by default its title. */
	default String getAlias() {
		return getTitle();
	}

	/** The product's currency; by default the one named by its currency code. */
	default by.st.mbank_utils.beans.Iso getIso() {
		return by.st.mbank_utils.beans.Iso.getIsoByName(getCurrency());
	}
}
