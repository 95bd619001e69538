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
}
