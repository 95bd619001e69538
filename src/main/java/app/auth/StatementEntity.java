/*
 * Holds one card statement entry as a greenDAO entity. Its plain fields are filled by the full
 * constructor or by setters and read through several interfaces. It also carries a to-one link to
 * an MBankCard, which getCard resolves lazily once attachDao supplies a DaoSession and caches per
 * card id. Entries sort newest first.
 */
package app.auth;

import java.util.Date;
import java.util.Objects;

import org.greenrobot.greendao.DaoException;

import selmenix.MBankCard;
import selmenix.MBankCardStatementDao;

public class StatementEntity implements TransactionRecord, Transaction, Comparable<StatementEntity>, StatementInfo {
    public String category;
    public MBankCard card;
    /**
     * Id of the card now held in card; getCard compares it with mbCardId to decide whether card is
     * stale. Being transient, it is left out of Java serialization.
     */
    public transient Long cachedCardId;
    public String comment;
    public double fee;
    public Long lastUpdatedTime;
    public Long statementId;
    public String statementNumber;
    public String note;
    public String currency;
    public double balance;
    public double amount;
    public String name;
    public Date date;
    public String merchant;
    public String reference;
    public Date valueDate;
    public String transactionType;
    public int status;
    public boolean loadedFromCache;
    public long mbCardId;
    /**
     * Set by attachDao and needed by getCard to load the card. Being transient, it is lost on Java
     * serialization, which leaves the entity detached.
     */
    public transient DaoSession daoSession;
    public transient MBankCardStatementDao statementDao;

    public StatementEntity() {
    }

    /**
     * Fills every persisted column but leaves card, cachedCardId and the DAO links unset, so the
     * first getCard after attachDao loads the card for mbCardId. statementNumber is not taken here
     * and stays null until it is set.
     */
    public StatementEntity(Long statementId, String reference, String currency, String category, String name,
            String merchant, Date date, boolean loadedFromCache, int status, double amount, double fee,
            String transactionType, double balance, String note, Date valueDate, String comment,
            Long lastUpdatedTime, long mbCardId) {
        this.statementId = statementId;
        this.reference = reference;
        this.currency = currency;
        this.category = category;
        this.name = name;
        this.merchant = merchant;
        this.date = date;
        this.loadedFromCache = loadedFromCache;
        this.status = status;
        this.amount = amount;
        this.fee = fee;
        this.transactionType = transactionType;
        this.balance = balance;
        this.note = note;
        this.valueDate = valueDate;
        this.comment = comment;
        this.lastUpdatedTime = lastUpdatedTime;
        this.mbCardId = mbCardId;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setFee(double fee) {
        this.fee = fee;
    }

    public void setTransactionType(String transactionType) {
        this.transactionType = transactionType;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setStatementNumber(String statementNumber) {
        this.statementNumber = statementNumber;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public void setMerchant(String merchant) {
        this.merchant = merchant;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    @Override
    public void setLoadedFromCash(boolean loaded) {
    }

    public void setStatementId(Long statementId) {
        this.statementId = statementId;
    }

    public void setLoadedFromCache(boolean loadedFromCache) {
        this.loadedFromCache = loadedFromCache;
    }

    public void setLastUpdatedTime(Long lastUpdatedTime) {
        this.lastUpdatedTime = lastUpdatedTime;
    }

    /**
     * A null card is refused with DaoException before any field changes, because the primitive
     * mbCardId cannot record the absence of a card. card, mbCardId and cachedCardId are then set
     * together under the lock, so a following getCard returns this object without a load.
     */
    public void setCard(MBankCard mCard) {
        if (mCard == null) {
            throw new DaoException("To-one property 'mbCardId' has not-null constraint; cannot set to-one to null");
        }
        synchronized (this) {
            this.card = mCard;
            this.mbCardId = mCard.getId();
            this.cachedCardId = Long.valueOf(this.mbCardId);
        }
    }

    public void setMbCardId(long mbCardId) {
        this.mbCardId = mbCardId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }

    public void setValueDate(Date valueDate) {
        this.valueDate = valueDate;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public double getBalance() {
        return this.balance;
    }

    @Override
    public String getMerchant() {
        return this.merchant;
    }

    @Override
    public int getStatus() {
        return this.status;
    }

    @Override
    public boolean isLoadedFromCache() {
        return this.loadedFromCache;
    }

    @Override
    public String getTransactionType() {
        return this.transactionType;
    }

    @Override
    public double getAmount() {
        return this.amount;
    }

    @Override
    public String getCurrency() {
        return this.currency;
    }

    @Override
    public Date getDate() {
        return this.date;
    }

    @Override
    public Long getLastUpdatedTime() {
        return this.lastUpdatedTime;
    }

    @Override
    public String getName() {
        return this.name;
    }

    /**
     * Orders newest first by comparing the other entry's date with this one, which reverses the
     * natural Date order. With this.date at time 200 and the other's at 100, comparing 100 with
     * 200 is negative, so this entry sorts ahead. A null date on either side throws
     * NullPointerException.
     */
    @Override
    public int compareTo(StatementEntity other) {
        return other.getDate().compareTo(this.date);
    }

    public String getCategory() {
        return this.category;
    }

    public double getFee() {
        return this.fee;
    }

    public String getTransactionTypeValue() {
        return this.transactionType;
    }

    public String getComment() {
        return this.comment;
    }

    public String getStatementNumber() {
        return this.statementNumber;
    }

    /**
     * Returns an empty string, not null, when no card resolves. Because it goes through getCard,
     * it can hit the database or throw when the entity is detached.
     */
    public String getCardName() {
        MBankCard mBankCard = getCard();
        return mBankCard != null ? mBankCard.getBrand() : "";
    }

    public String getNote() {
        return this.note;
    }

    public double getBalanceValue() {
        return this.balance;
    }

    public Long getStatementId() {
        return this.statementId;
    }

    /**
     * Lazy to-one lookup: if cachedCardId is null or differs from mbCardId, the card is loaded by
     * id through the session and both fields are replaced. For example, with mbCardId 7 and
     * cachedCardId 5, this loads card 7 and sets cachedCardId to 7, and a second call returns that
     * card without loading. A load that finds nothing stores null, which is kept until the id
     * changes.
     */
    public MBankCard getCard() {
        long id = this.mbCardId;
        // Reload the card when the cached one belongs to another id
        if (this.cachedCardId == null || !this.cachedCardId.equals(Long.valueOf(id))) {
            // Throws DaoException unless attachDao has been given a non-null session; the test is
            // on statementDao, which is set together with daoSession.
            checkAttached();
            MBankCard mBankCard = this.daoSession.getMBankCardDao().load(Long.valueOf(id));
            synchronized (this) {
                this.card = mBankCard;
                this.cachedCardId = Long.valueOf(id);
            }
        }
        return this.card;
    }

    public long getMbCardId() {
        return this.mbCardId;
    }

    public String getReference() {
        return this.reference;
    }

    public Date getValueDate() {
        return this.valueDate;
    }

    public MBankCard getCardRefreshed() {
        MBankCard mBankCard = getCard();
        if (mBankCard != null) {
            mBankCard.refresh();
        }
        return mBankCard;
    }

    public double getAmountValue() {
        return this.amount;
    }

    public int getStatusValue() {
        return this.status;
    }

    /**
     * Passing null detaches the entity: statementDao becomes null, and later card loads throw from
     * checkAttached.
     */
    public void attachDao(DaoSession daoSession) {
        this.daoSession = daoSession;
        this.statementDao = daoSession != null ? daoSession.getMBankCardStatementDao() : null;
    }

    public final void checkAttached() {
        if (this.statementDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
    }

    /**
     * Equal only to an object of exactly this class whose merchant, currency, date and amount all
     * match; every other field is ignored. amount is compared with ==, so 0.0 and -0.0 match and
     * NaN never does.
     */
    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        if (StatementEntity.class != o.getClass()) {
            return false;
        }
        StatementEntity other = (StatementEntity) o;
        return this.merchant.equals(other.getMerchant()) &&
                this.currency.equals(other.getCurrency()) &&
                this.date.equals(other.getDate()) &&
                this.amount == other.getAmountValue();
    }

    /**
     * Uses three of the four fields that equals compares, so equal objects still get equal hashes;
     * entries that differ only in amount share a hash.
     */
    @Override
    public int hashCode() {
        return Objects.hash(merchant, currency, date);
    }

    /** An entry without a posting date is a blocked amount. */
    @Override
    public boolean isBlocked() {
        return valueDate == null;
    }

    @Override
    public boolean isConfirmed() {
        return !isBlocked();
    }

    /** The account's currency (the currency of the fee, i.e. of the amount in the account). */
    @Override
    public String getCurrencyCode() {
        // A non-null transactionType is returned instead of currency; currency is used only when
        // transactionType is null.
        return transactionType != null ? transactionType : currency;
    }

    @Override
    public String getDescription() {
        return merchant;
    }

    /** Same as {@link #getCard()}. */
    public MBankCard getBankCard() {
        return getCard();
    }
}
