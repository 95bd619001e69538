/*
 * Stored bank statement entry that serves as a Transaction and CashEntry and sorts newest first.
 * It keeps a to-one link to an MBankContract. contractId is the key, contract is the cached
 * object, and contractIdCache records which key that cache belongs to. attachSession supplies the
 * DAO access that update and loadContract need. resolveContract first loads by id, then falls back
 * to a lookup by contractCode and writes the found link back. getStatusCode uses that to refine
 * status 4, while the cash members return fixed empty values.
 */
package app.auth;

import by.st.priormobile.PriorMobileApp;

import java.util.Arrays;
import java.util.Date;

import org.greenrobot.greendao.DaoException;

import selmenix.MBankContract;
import selmenix.MBankContractStatementDao;

public class BankOperation implements Transaction, Comparable<BankOperation>, CashEntry {
  public Long id;
  public String reference;
  public String currency;
  public String bankCode;
  public String name;
  public String description;
  public Date date;
  public boolean confirmed;
  public int status;
  public String contractCode;
  public String note;
  public double amount;
  public Long lastUpdatedTime;
  /**
   * Key of the linked contract. Changing it through setContractId invalidates the cache on the
   * next loadContract call.
   */
  public long contractId;
  public Date valueDate;

  /** Used to resolve relations */
  public transient DaoSession session;

  /** Used for active entity operations. */
  public transient MBankContractStatementDao statementDao;
  public MBankContract contract;
  /**
   * Key the cached contract was loaded for. It is null until the first load or attach.
   */
  public transient Long contractIdCache;

  public BankOperation() {
  }

  public BankOperation(
    final Long id,
    final String reference,
    final String currency,
    final String bankCode,
    final String name,
    final String description,
    final Date date,
    final boolean confirmed,
    final int status,
    final String contractCode,
    final String note,
    final double amount,
    final Long lastUpdatedTime,
    final long contractId,
    final Date valueDate) {
    this.id = id;
    this.reference = reference;
    this.currency = currency;
    this.bankCode = bankCode;
    this.name = name;
    this.description = description;
    this.date = date;
    this.confirmed = confirmed;
    this.status = status;
    this.contractCode = contractCode;
    this.note = note;
    this.amount = amount;
    this.lastUpdatedTime = lastUpdatedTime;
    this.contractId = contractId;
    this.valueDate = valueDate;
  }

  public void setId(final Long id) {
    this.id = id;
  }

  @Override
  public Date getDate() {
    return date;
  }

  public void setDate(final Date date) {
    this.date = date;
  }

  @Override
  public String getName() {
    return name;
  }

  @Override
  public double getAmount() {
    return amount;
  }

  @Override
  public boolean isConfirmed() {
    return confirmed;
  }

  @Override
  public String getCurrency() {
    return currency;
  }

  @Override
  public String getDescription() {
    return description;
  }

  @Override
  public Long getLastUpdatedTime() {
    return lastUpdatedTime;
  }

  public Long getId() {
    return id;
  }

  public void setDescription(final String description) {
    this.description = description;
  }

  @Override
  public boolean equals(final Object obj) {
    if (obj == null) {
      return false;
    }

    // An exact class match is required, so subclass instances never equal a BankOperation.
    if (BankOperation.class != obj.getClass()) {
      return false;
    }

    final BankOperation operation = (BankOperation) obj;
    // Equality ignores id and reference; two null notes match. The date, currency, bank code and
    // name must be non-null or this throws.
    return this.date.compareTo(operation.date) == 0 &&
           this.amount == operation.amount &&
           this.currency.equals(operation.currency) &&
           this.bankCode.equals(operation.bankCode) &&
           this.name.equals(operation.name) &&
           (this.note == null ? operation.note == null : this.note.equals(operation.note));
  }

  @Override
  public int hashCode() {
    // Hashes only fields that equals also compares, so equal operations get equal hashes. Date and
    // amount are left out.
    return Arrays.hashCode(new Object[] {currency, bankCode, name, note});
  }

  @Override
  public int compareTo(final BankOperation operation) {
    // The argument's date is compared to this one's, reversing natural order, so a later operation
    // sorts before an earlier one.
    return operation.getDate().compareTo(this.date);
  }

  public String getBankCode() {
    return bankCode;
  }

  public void setBankCode(final String bankCode) {
    this.bankCode = bankCode;
  }

  public void setAmount(final double amount) {
    this.amount = amount;
  }

  public String getContractCode() {
    return contractCode;
  }

  /** Writes this entity back through its DAO; the entity must be attached to a DAO context. */
  public void update() {
    checkAttached();
    statementDao.update(this);
  }

  public void attachContract(final MBankContract contract) {
    // A null contract is rejected before the lock is taken, so the fields are never half-updated.
    if (contract == null) {
      throw new DaoException("To-one property 'mbContractId' has not-null constraint; cannot set to-one to null");
    }
    synchronized (this) {
      this.contract = contract;
      this.contractId = contract.getContractId();
      // Recording the key here lets the next loadContract return this object without a database
      // read.
      contractIdCache = this.contractId;
    }
  }

  /** To-one relationship, resolved on first access. */
  public MBankContract loadContract() {
    long __key = this.contractId;
    // With contractId 7 and cache 7, the cached value is returned as is. After setContractId(9), 7
    // differs from 9, so the contract is reloaded. A null load result is cached too, until the key
    // changes.
    if (this.contractIdCache == null || !this.contractIdCache.equals(__key)) {
      checkAttached();
      MBankContract contract = this.session.getContractDao().load(__key);
      synchronized (this) {
        this.contract = contract;
        this.contractIdCache = __key;
      }
    }
    return this.contract;
  }

  public long getContractId() {
    return contractId;
  }

  public void setContractId(long contractId) {
    this.contractId = contractId;
  }

  public void attachSession(final DaoSession daoSession) {
    this.session = daoSession;
    // Passing a null session also clears the DAO, leaving the entity detached.
    statementDao = this.session != null ? this.session.getStatementDao() : null;
  }

  /** assert entity is attached to an context, otherwise throws DaoException. */
  public final void checkAttached() {
    if (statementDao == null) {
      throw new DaoException("Entity is detached from DAO context");
    }
  }

  public MBankContract resolveContract() {
    MBankContract contract = loadContract();
    if (contract == null) {
      // When load by id yields nothing, the contract is searched by contractCode. A hit is
      // attached and saved through update, which throws if the entity has no DAO.
      contract = ProductRules.findByObjectId(PriorMobileApp.getAppFromCompanion(), contractCode);
      if (contract != null) {
        attachContract(contract);
        update();
      }
    }
    return contract;
  }

  public MBankContract resolveContractDetails() {
    final MBankContract contract = resolveContract();
    if (contract != null) {
      // save is called only on a resolved contract; a null result is returned unchanged.
      contract.save();
    }

    return contract;
  }

  public void setConfirmed(final boolean confirmed) {
    this.confirmed = confirmed;
  }

  public void setLastUpdatedTime(final Long time) {
    this.lastUpdatedTime = time;
  }

  public Date getValueDate() {
    return valueDate;
  }

  public int getStatus() {
    return status;
  }

  @Override
  public int getStatusCode() {
    // Only status 4 triggers contract resolution, which may read or write the database.
    return status == 4 ? computeStatus() : status;
  }

  // Status 4 is resolved from the linked contract.
  public int computeStatus() {
    final MBankContract contract = resolveContract();
    if (null != contract) {
      // Type three is checked first, so a contract that is both types yields 3.
      if (contract.isTypeThree()) {
        return 3;
      } else if (contract.isSpecialType()) {
        return 2;
      } else {
        return status;
      }
    } else {
      return status;
    }
  }

  public String getReference() {
    return reference;
  }

  public void setReference(final String reference) {
    this.reference = reference;
  }

  public String getNote() {
    return note;
  }

  public void setName(final String operationName) {
    this.name = operationName;
  }

  public void setNote(String note) {
    this.note = note;
  }

  public void setValueDate(final Date valueDate) {
    this.valueDate = valueDate;
  }

  @Override
  public String getCashNote() {
      // Bank operations carry no cash data: an empty note, zero amount, and setLoadedFromCash
      // ignores its flag.
      return "";
  }

  @Override
  public double getCashAmount() {
      return 0;
  }

  @Override
  public void setLoadedFromCash(boolean cashFlag) {

  }


  public void setContractCode(String contractCode) {
    this.contractCode = contractCode;
  }

  public void setStatus(int status) {
    this.status = status;
  }

  public void setCurrency(String currency) {
    this.currency = currency;
  }
}
