package app.auth;

import java.util.Date;

/**
 * One operation of a card statement as the history and feed screens show it.
 */
public interface TransactionRecord {

    Date getDate();

    String getName();

    double getAmount();

    String getCurrency();

    double getBalance();

    String getMerchant();

    String getTransactionType();

    int getStatus();

    boolean isLoadedFromCache();

    void setLoadedFromCash(boolean loadedFromCash);
}
