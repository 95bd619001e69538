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

    /** The product kind of the operation: 1 card, 2 deposit, 3 credit, 5 another card of the account. */
    default int getType() {
        return 1;
    }

    /** @return true while the amount is only blocked, not yet posted */
    default boolean isBlocked() {
        return false;
    }

    /** Same as {@link #isBlocked()}. */
    default boolean isBlocking() {
        return isBlocked();
    }

    /** The commission (negative) or the return (positive) of the operation; 0 when none. */
    default double getCommission() {
        return 0;
    }

    /** Same as {@link #getCommission()}. */
    default double getAmountValue() {
        return getCommission();
    }

    /** The currency of the commission, i.e. of the account. */
    default String getCommissionCurrency() {
        return getCurrency();
    }

    /** Same as {@link #getCommissionCurrency()}. */
    default String getCurrencyCode() {
        return getCommissionCurrency();
    }

    /** The description of the operation; null when there is only its name. */
    default String getDescription() {
        return null;
    }

    /** Same as {@link #getDescription()}. */
    default String getAlternateName() {
        return getDescription();
    }
}
