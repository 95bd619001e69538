package app.auth;

import java.util.Date;

import selmenix.MBankContract;

/**
 * An operation of a product's statement as the history lists it: a card statement entry or an
 * operation of a contract (deposit, credit).
 */
public interface Transaction {

    Date getDate();

    String getName();

    double getAmount();

    /** @return false while the operation is only blocked (not yet posted) */
    boolean isConfirmed();

    String getCurrency();

    /** @return the contract of a contract operation; null for card operations */
    default MBankContract getContract() {
        return null;
    }

    /** @return the posting date, null while not posted */
    default Date getValueDate() {
        return null;
    }

    default String getDescription() {
        return null;
    }
}
