/*
 * User login entity in the greenDAO style: plain persisted fields with getters and setters, plus
 * cards and contracts loaded lazily through an attached DaoSession. attachSession must run before
 * any DAO access; loadCards, loadContracts and save otherwise throw DaoException via
 * checkAttached. The card and contract lists are cached in fields. getSortedCards and getContracts
 * clear those caches first, so nearly every card or contract query hits the DAO again. Card number
 * and session key can be encrypted and decrypted through CipherHelper with the stored cipherKey.
 * Equality and hashing use the login alone.
 */
package app.auth;

import by.st.priormobile.PriorMobileApp;
import by.st.priormobile.beans.MBProduct;
import by.st.priormobile.beans.payment.BSService;
import by.st.priormobile.beans.payment.BSServiceInfo;
import by.st.priormobile.beans.payment.BSServiceList;
import by.st.priormobile.network.beans.payments.autopay.AutoSavePaymentBean;
import by.st.priormobile.network.beans.products.showcase.SpecialOfferBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.NoSuchElementException;

import lombok.val;

import org.greenrobot.greendao.DaoException;

import selmenix.MBUserDao;
import selmenix.MBankCard;
import selmenix.MBankContract;

public class LoginSettings {

    /**
     * Key passed to the card and contract DAO queries in loadCards and loadContracts.
     */
    public Long userId;

    public String login;

    public Date date;

    public Integer typeCode;

    public Boolean verified;

    public Boolean blocked;

    public Boolean locked;

    public int attempts;

    public String name;

    public Integer version;

    /**
     * Holds whatever was last stored: plain text from setSessionKey or ciphertext from
     * setEncryptedSessionKey; the getter does no decryption.
     */
    public String sessionKey;

    public String note;

    public String secret;

    public String fullName;

    /**
     * Ciphertext written by setNumber and read back by getDecryptedNumber; setEncryptedNumber
     * stores its argument as given. Both resetFailures and clearSensitiveData set it to null.
     */
    public String encryptedNumber;

    public Integer failCount;

    public Integer limit;

    public String title;

    public String code;

    public String city;

    public Double balance;

    public Boolean notified;

    public Date lastUpdate;

    public String extra;

    public String email;

    public boolean synced;

    public boolean deleted;

    public boolean archived;

    /**
     * Key passed to CipherHelper by setNumber, setEncryptedSessionKey and getDecryptedNumber; each
     * reads it at call time, so set it before calling them.
     */
    public String cipherKey;

    public int position;

    public int state;

    public String hint;

    public String accountNumber;

    public String phoneNumber;

    public List<AutoSavePaymentBean> autoPayments;

    public SpecialOfferBean specialOffer;

    /**
     * Source data for buildServiceList; while it is null that method returns null.
     */
    public PaymentsCache serviceCatalog;

    /**
     * Created once per instance; getServiceStates returns this same map, so changes made by
     * callers change the entity's state.
     */
    public final HashMap<BSService, ServiceState> serviceStates = new HashMap<>();

    /**
     * Starts as an empty set. getCardsWithOffer and hasSpecialProduct call getItems on it without
     * a null check, so keep it non-null.
     */
    public ProductSet productSet = new ProductSet();

    public int count;

    /**
     * New instances start active; only setActive or the stored state changes it.
     */
    public boolean active = true;

    /** Used for active entity operations. */
    public transient MBUserDao myDao;

    /**
     * Cache for loadCards; null means not loaded yet or dropped by clearCards.
     */
    public List<MBankCard> cards;

    /**
     * Cache for loadContracts; null means not loaded yet or dropped by clearContractsCache.
     */
    public List<MBankContract> contracts;

    /** Used to resolve relations */
    public transient DaoSession daoSession;

    /** Resets the state of the active session and persists it. */
    public static void resetActiveSessionState() {
        val prefs = PriorMobileApp.getAppFromCompanion();
        val loginSettings = prefs.getActiveSession();
        // With no active session there is nothing to reset. Otherwise state becomes 0, and save
        // writes it through the DAO, which throws DaoException if that entity is detached.
        if (loginSettings == null) return;
        loginSettings.setState(0);
        loginSettings.save();
    }

    public List<MBankCard> getCreditCards() {
        // Like the other filtered card getters here, this reloads and re-sorts the cards from the
        // DAO on every call before CardFilters narrows them.
        val cards = CardFilters.filterCredit(getSortedCards());
        return cards;
    }

    /**
     * Synchronized on this, so it cannot interleave with the locked check-and-set inside
     * loadContracts.
     */
    public synchronized void clearContractsCache() {
        contracts = null;
    }

    public List<MBankCard> getDebitCards() {
        val cards = CardFilters.filterDebit(getSortedCards());
        return cards;
    }

    public void setEncryptedNumber(String encryptedNumber) {
        this.encryptedNumber = encryptedNumber;
    }

    public List<MBankCard> getVirtualCards() {
        val cards = CardFilters.filterVirtual(getSortedCards());
        return cards;
    }

    public void setState(int state) {
        this.state = state;
    }

    public List<String> getCardTitles() {
        // Titles are the card subtitles, in getSortedCards order, which puts the highest order
        // value first.
        val titles = new ArrayList<String>();
        for (MBankCard card : getSortedCards()) {
            titles.add(card.getSubtitle());
        }
        return titles;
    }

    public void setFailCount(Integer failCount) {
        this.failCount = failCount;
    }

    public Integer getLimit() {
        return limit;
    }

    public void setNumber(String number) {
        // Keeps only the ciphertext of number, encrypted with the current cipherKey;
        // getDecryptedNumber reverses it.
        this.encryptedNumber = CipherHelper.getInstance().encrypt(number, cipherKey);
    }

    public Double getBalance() {
        return balance;
    }

    public void setTypeCode(Integer typeCode) {
        this.typeCode = typeCode;
    }

    public String getCity() {
        return city;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public Boolean getNotified() {
        return notified;
    }

    public void setAutoPayments(List<AutoSavePaymentBean> autoPayments) {
        this.autoPayments = autoPayments;
    }

    public Date getLastUpdate() {
        return lastUpdate;
    }

    public void setLimit(Integer limit) {
        this.limit = limit;
    }

    public MBankContract findContractByNumber(String accountNumber) {
        // Looks up through the app instance rather than this entity's contracts field, so the
        // contract cache is neither read nor filled.
        val prefs = PriorMobileApp.getAppFromCompanion();
        return ProductRules.findByObjectId(prefs, accountNumber);
    }

    public void setBalance(Double balance) {
        this.balance = balance;
    }

    public List<MBankContract> getContracts() {
        // Dropping the cache first makes every call query the DAO again, so an attached session is
        // needed each time.
        clearContractsCache();
        return loadContracts();
    }

    public void setCity(String city) {
        this.city = city;
    }

    public List<String> getContractTitles() {
        // Each call goes through getContracts and therefore triggers a fresh DAO query.
        val titles = new ArrayList<String>();
        for (MBankContract contract : getContracts()) {
            titles.add(contract.getSubtitle());
        }
        return titles;
    }

    public void setNotified(Boolean notified) {
        this.notified = notified;
    }

    public List<String> getActiveContractTitles() {
        val titles = new ArrayList<String>();
        // Only contracts that report isActive contribute titles; the order is the DAO query order.
        for (MBankContract contract : getContracts()) {
            if (contract.isActive()) titles.add(contract.getSubtitle());
        }
        return titles;
    }

    public void setLastUpdate(Date lastUpdate) {
        this.lastUpdate = lastUpdate;
    }

    public List<String> getFlaggedContractTitles() {
        val titles = new ArrayList<String>();
        // Same as getActiveContractTitles, but keeps contracts that report isFlagged.
        for (MBankContract contract : getContracts()) {
            if (contract.isFlagged()) titles.add(contract.getSubtitle());
        }
        return titles;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getHint() {
        return hint;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Boolean getVerified() {
        return verified;
    }

    public void setVerified(Boolean verified) {
        this.verified = verified;
    }

    public Boolean getBlocked() {
        return blocked;
    }

    public void setBlocked(Boolean blocked) {
        this.blocked = blocked;
    }

    public String getSecret() {
        return secret;
    }

    public void setSecret(String secret) {
        this.secret = secret;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public boolean isSynced() {
        return synced;
    }

    public void setSynced(boolean synced) {
        this.synced = synced;
    }

    public Boolean getLocked() {
        return locked;
    }

    public void setLocked(Boolean locked) {
        this.locked = locked;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    public void attachSession(DaoSession daoSession) {
        // Must run before loadCards, loadContracts or save. Passing null detaches the entity:
        // myDao becomes null, and checkAttached then throws.
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getMBUserDao() : null;
    }

    public boolean isArchived() {
        return archived;
    }

    public void setArchived(boolean archived) {
        this.archived = archived;
    }

    public final void checkAttached() {
        // Attachment is judged by myDao alone, which attachSession always sets together with
        // daoSession.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public void resetFailures() {
        // Drops the stored encrypted number and sets the fail counter to 0; cipherKey and the
        // other fields are kept.
        encryptedNumber = null;
        failCount = 0;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void clearSensitiveData() {
        // name becomes an empty string, not null. The chained assignment sets both version and
        // failCount to 0. login, email, cipherKey, phoneNumber and the other fields are left as
        // they are.
        name = "";
        sessionKey = null;
        encryptedNumber = null;
        version = failCount = 0;
        note = null;
        secret = null;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void clearSpecialOffer() {
        specialOffer = null;
    }

    public Integer getVersion() {
        return version;
    }

    public void setVersion(Integer version) {
        this.version = version;
    }

    /**
     * Same effect as setVersion: the value is stored as given.
     */
    public void updateVersion(Integer version) {
        this.version = version;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // An exact class match is required, so subclass instances never compare equal.
        if (o == null || LoginSettings.class != o.getClass()) return false;

        LoginSettings that = (LoginSettings) o;

        // Identity is the login alone, matching hashCode; login must be non-null on this object
        // for the comparison to work.
        return login.equals(that.login);
    }

    public String getEncryptedNumber() {
        return encryptedNumber;
    }

    /** To-many relationship, resolved on first access (and after reset). */
    public List<MBankCard> loadCards() {
        List<MBankCard> result = cards;
        // The query runs outside the lock. Inside the lock, the first thread to store a list wins
        // and later racers discard theirs, so every caller gets the same cached instance.
        if (result == null) {
            // Throws DaoException when no session is attached.
            checkAttached();
            List<MBankCard> cardsNew = daoSession.getMBankCardDao().queryByUserId(userId);
            synchronized (this) {
                if(cards == null) {
                    cards = cardsNew;
                }
                result = cards;
            }
        }
        return result;
    }

    public int getState() {
        return state;
    }

    /** To-many relationship, resolved on first access (and after reset). */
    public List<MBankContract> loadContracts() {
        List<MBankContract> result = contracts;
        // Same race handling as loadCards: a concurrent loser drops its own query result and
        // returns the list already cached.
        if (result == null) {
            checkAttached();
            List<MBankContract> contractsNew = daoSession.getMBankContractDao()
                    .queryByUserId(userId);
            synchronized (this) {
                if (contracts == null) {
                    contracts = contractsNew;
                }
                result = contracts;
            }
        }
        return result;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public Integer getFailCount() {
        return failCount;
    }

    /**
     * Returns the subtitle of the first default card, else the first active card, else an empty
     * string. Example: sorted cards [A order 5 active, B order 2 default] give B, since the
     * default check runs over all cards first.
     */
    public String getDefaultCardNumber() throws NoSuchElementException {
        for (MBankCard card : getSortedCards()) {
            if (card.isDefault()) return card.getSubtitle();
        }
        // The second loop calls getSortedCards again, so the cards are queried and sorted a second
        // time.
        for (MBankCard card : getSortedCards()) {
            if (card.isActive()) return card.getSubtitle();
        }
        return "";
    }

    public void setSessionKey(String sessionKey) {
        this.sessionKey = sessionKey;
    }

    @Override
    public int hashCode() {
        // Uses login only, consistent with equals; login must be set before the object is hashed.
        return login.hashCode();
    }

    public String getDecryptedNumber() {
        // Reverses setNumber using the current cipherKey; if cipherKey changed after encryption,
        // this uses the new one.
        return CipherHelper.getInstance().decrypt(encryptedNumber, cipherKey);
    }

    public String getFullName() {
        return fullName;
    }

    public void setEncryptedSessionKey(String id) {
        // Unlike setSessionKey, encrypts id with cipherKey before storing it in sessionKey.
        sessionKey = CipherHelper.getInstance().encrypt(id, cipherKey);
    }

    public Integer getTypeCode() {
        return typeCode;
    }

    public String getSessionKey() {
        return sessionKey;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public List<AutoSavePaymentBean> getAutoPayments() {
        return autoPayments;
    }

    public HashMap<BSService, ServiceState> getServiceStates() {
        return serviceStates;
    }

    public void setProductSet(ProductSet productSet) {
        this.productSet = productSet;
    }

    public BSServiceList buildServiceList() {
        // With no catalog there is nothing to map. Otherwise a new BSServiceList is built from the
        // mapped services on every call.
        if (serviceCatalog == null) return null;
        val utilities = new ServiceMapper().mapServices(serviceCatalog.getServices());
        return new BSServiceList(utilities);
    }

    public void applyServiceInfos(List<BSServiceInfo> serviceInfos) {

    }

    public String getExtra() {
        return extra;
    }

    public void setCipherKey(String cipherKey) {
        this.cipherKey = cipherKey;
    }

    public MBankCard findCard(String cardNumber) {
        // Resolved through the app instance by card number; the cards cache of this entity is not
        // used.
        val prefs = PriorMobileApp.getAppFromCompanion();
        return CardRules.findByNumber(prefs, cardNumber);
    }

    public ProductSet getProductSet() {
        return productSet;
    }

    public void setLogin(String login) {
        this.login = login;
    }

    public List<MBankCard> getCashbackCards() {
        val cards = CardFilters.filterCashback(getSortedCards());
        return cards;
    }

    public String getCipherKey() {
        return cipherKey;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    /** Reloads the cards and sorts them by order value, highest first. */
    public List<MBankCard> getSortedCards() {
        // Clearing first forces loadCards to query again, so the result reflects the DAO rather
        // than an earlier cached list.
        clearCards();
        val cards = loadCards();
        // Sorting happens in place on the list that is now cached in cards, so the cache is left
        // in this order too.
        Collections.sort(cards, new Comparator<MBankCard>() {
            @Override
            public int compare(MBankCard lhs, MBankCard rhs) {
                int lhsVal = lhs.getOrderValue();
                int rhsVal = rhs.getOrderValue();
                // Descending order: for order values 3 and 7, compare returns 1, so 7 comes first.
                // Equal values return 0 and keep their query order, since Collections.sort is
                // stable.
                return (lhsVal < rhsVal) ? 1 : (lhsVal == rhsVal) ? 0 : -1;
            }
        });
        return cards;
    }

    public String getLogin() {
        return login;
    }

    public void setServiceCatalog(PaymentsCache serviceCatalog) {
        this.serviceCatalog = serviceCatalog;
    }

    public List<MBankCard> getPremiumCards() {
        return CardFilters.filterPremium(getSortedCards());
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public List<MBankCard> filterCardsByTitle(List<String> titles) {
        val cards = new ArrayList<MBankCard>();
        // A null title list gives an empty result. Otherwise cards match by exact subtitle and
        // keep sorted order.
        if (titles == null) return cards;
        for (final MBankCard card : getSortedCards()) {
            if (titles.contains(card.getSubtitle())) cards.add(card);
        }
        return cards;
    }

    public PaymentsCache getServiceCatalog() {
        return serviceCatalog;
    }

    public void setSpecialOffer(SpecialOfferBean specialOffer) {
        this.specialOffer = specialOffer;
    }

    public List<MBankCard> getBusinessCards() {
        val cards = CardFilters.filterBusiness(getSortedCards());
        return cards;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public List<MBankCard> getOverdueCards() {
        val cards = CardFilters.filterOverdue(getSortedCards());
        return cards;
    }

    public SpecialOfferBean getSpecialOffer() {
        return specialOffer;
    }

    public void setAttempts(int attempts) {
        this.attempts = attempts;
    }

    public List<MBankCard> getCardsWithOffer() {
        val cards = new ArrayList<MBankCard>();
        // Uses the cached cards without reloading or sorting. An active card is added once per
        // product item with code 4011 and the same contract number, so two such items add it
        // twice.
        for (MBankCard card : loadCards()) {
            if (card.isActive()) {
                for (ProductItem offer : productSet.getItems()) {
                    if (offer.getCode() == 4011 && offer.getContractNum().equals(card.getContractNum())) {
                        cards.add(card);
                    }
                }
            }
        }
        return cards;
    }

    public String getCode() {
        return code;
    }

    public void save() {
        // Writes all fields through myDao.update; a detached entity throws DaoException first.
        checkAttached();
        myDao.update(this);
    }

    public List<MBankCard> getFrozenCards() {
        val cards = CardFilters.filterFrozen(getSortedCards());
        return cards;
    }

    public int getAttempts() {
        return attempts;
    }

    public List<MBankCard> getActiveCards() {
        val cards = CardFilters.filterActive(getSortedCards());
        return cards;
    }

    public boolean hasMatchingProduct() {
        // Calls getContracts, so the DAO is queried. The cast below needs filterSpecialTypes to
        // return MBankContract instances.
        final List<MBProduct> contracts = MBankContract.filterSpecialTypes(getContracts());
        final List<Integer> products = Arrays.asList(654, 854);
        for (MBProduct contract : contracts) {
            final int id = ((MBankContract) contract).getProductCode();
            // Only type 4 contracts are checked. Example: type 4 with product code 854 returns
            // true at once; type 3 with code 654 is skipped.
            if (contract.getType() == 4) {
                if (products.contains(id)) return true;
            }
        }
        return false;
    }

    public List<MBankCard> getClosedCards() {
        val cards = CardFilters.filterClosed(getSortedCards());
        return cards;
    }

    public boolean hasSpecialProduct() {
        final List<ProductItem> productItems = getProductSet().getItems();
        for (ProductItem item : productItems) {
            // Stops at the first item of type 5, 6 or 8; an empty product set returns false.
            if (item.getType() == 5 ||
                    item.getType() == 6 ||
                    item.getType() == 8) return true;
        }
        return false;
    }

    public List<MBankCard> getPendingCards() {
        val cards = CardFilters.filterPending(getSortedCards());
        return cards;
    }

    public boolean isActive() {
        return active;
    }

    public List<MBankCard> getExpiredCards() {
        val expiredCards = CardFilters.filterExpired(getSortedCards());
        return expiredCards;
    }

    public List<MBankCard> getBlockedCards() {
        val blockedCards = CardFilters.filterBlocked(getSortedCards());
        return blockedCards;
    }

    public synchronized void clearCards() {
        // Synchronized on this, so it cannot interleave with the locked check-and-set in
        // loadCards.
        cards = null;
    }

    public LoginSettings(Long userId, String login, Date date,
                         Integer typeCode, Boolean verified, Boolean blocked,
                         Boolean locked, int attempts, String name, Integer version,
                         String sessionKey, String note, String secret, String fullName,
                         String encryptedNumber, Integer failCount, Integer limit,
                         String title, String code, String city, Double balance,
                         Boolean notified, Date lastUpdate, String extra, String email,
                         boolean synced, boolean deleted, boolean archived,
                         String cipherKey, int position, int state, String hint, int count) {
        // Every persisted column is copied in order. The DAO fields, card and contract caches stay
        // null, so attachSession must follow before any DAO use.
        this.userId = userId;
        this.login = login;
        this.date = date;
        this.typeCode = typeCode;
        this.verified = verified;
        this.blocked = blocked;
        this.locked = locked;
        this.attempts = attempts;
        this.name = name;
        this.version = version;
        this.sessionKey = sessionKey;
        this.note = note;
        this.secret = secret;
        this.fullName = fullName;
        this.encryptedNumber = encryptedNumber;
        this.failCount = failCount;
        this.limit = limit;
        this.title = title;
        this.code = code;
        this.city = city;
        this.balance = balance;
        this.notified = notified;
        this.lastUpdate = lastUpdate;
        this.extra = extra;
        this.email = email;
        this.synced = synced;
        this.deleted = deleted;
        this.archived = archived;
        this.cipherKey = cipherKey;
        this.position = position;
        this.state = state;
        this.hint = hint;
        this.count = count;
    }

    /**
     * All fields keep their defaults: productSet and serviceStates empty, active true, and no
     * session attached.
     */
    public LoginSettings() {
    }
}
