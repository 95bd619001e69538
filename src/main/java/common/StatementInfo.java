package common;

import by.st.priormobile.network.beans.products.EquivalentBean;

import java.util.List;

/**
 * A stored contract as the statement screens read it: its balance, numbers, names and colour, and
 * whether it was loaded from the local cache.
 */
public interface StatementInfo {

    double getBalance();

    String getNumber();

    String getAccountNumber();

    String getAlias();

    String getColor();

    void setColor(String color);

    void setPropertyName(String name);

    String getCurrency3();

    String getNoteText();

    String getExtraInfo();

    List<EquivalentBean> getEquivalents2();

    Long getLastUpdatedTime();

    void setLoadedFromCash(boolean loadedFromCash);
}
