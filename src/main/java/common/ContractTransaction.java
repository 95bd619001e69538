package common;

import java.util.Date;

import app.PostedTransaction;
import app.auth.Transaction;
import selmenix.MBankContract;

/**
 * An operation of a contract (deposit, credit) as a statement row: dated by its posting date when
 * it has one, by the operation date otherwise.
 */
public class ContractTransaction implements PostedTransaction {

    public final Transaction operation;
    public boolean loadedFromCache;

    public ContractTransaction(Transaction operation) {
        this.operation = operation;
    }

    public MBankContract getContract() {
        return operation.getContract();
    }

    /** The date the operation was made. */
    public Date getOperationDate() {
        return operation.getDate();
    }

    @Override
    public Date getTransactionDate() {
        return operation.getDate();
    }

    @Override
    public Date getDate() {
        return operation.getValueDate() != null ? operation.getValueDate() : operation.getDate();
    }

    @Override
    public String getName() {
        return operation.getName();
    }

    @Override
    public String getDescription() {
        return operation.getDescription();
    }

    @Override
    public double getAmount() {
        return operation.getAmount();
    }

    @Override
    public String getCurrency() {
        return operation.getCurrency();
    }

    /** The contract's product kind (2 deposit, 3 credit); 2 when the contract is unknown. */
    @Override
    public int getType() {
        return getContract() != null ? getContract().getType() : 2;
    }

    @Override
    public boolean isBlocked() {
        return !operation.isConfirmed();
    }

    /** The contract's balance, 0 when the contract is unknown. */
    @Override
    public double getBalance() {
        return getContract() != null && getContract().getRest() != null ? getContract().getRest() : 0;
    }

    @Override
    public String getMerchant() {
        return operation.getName();
    }

    @Override
    public String getTransactionType() {
        return operation.getCurrency();
    }

    @Override
    public int getStatus() {
        return operation.isConfirmed() ? 1 : 0;
    }

    @Override
    public boolean isLoadedFromCache() {
        return loadedFromCache;
    }

    @Override
    public void setLoadedFromCash(boolean loadedFromCash) {
        this.loadedFromCache = loadedFromCash;
    }
}
