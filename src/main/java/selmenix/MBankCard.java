/*
 * Models one bank card as a greenDAO entity that also serves the product lists through the
 * MBProduct and StatementInfo interfaces, several of whose getters return card fields under other
 * names (getBrand returns num, getSku returns synonym, getSubtitle returns objectId, getVendor
 * returns smsNotifyText). Persistence calls work only after attach() has supplied a DaoSession;
 * throwIfDetached() guards delete, refresh and the lazy contract lookup. The contract is cached in
 * mBankContract and reloaded whenever mbContractId differs from mBankContract__resolvedKey. Card
 * identity rests on objectId (equals, hashCode), while grouping of duplicate rows uses
 * getCardKey(), which prefers a 30-character rbs string and falls back to objectId. Display
 * helpers turn the status code, card type and rbs into strings and drawable ids.
 */
package selmenix;

import android.content.Context;
import android.text.TextUtils;

import app.auth.AttributeColorResolver;
import app.auth.BalanceChecker;
import app.auth.DaoSession;
import app.auth.HistoryItem;
import app.auth.JsonHelper;
import app.auth.StatementEntity;
import app.auth.StatementInfo;
import app.auth.UserSession;

import by.st.mbank_utils.beans.Iso;
import by.st.priormobile.R;
import by.st.priormobile.beans.MBProduct;
import by.st.priormobile.network.beans.products.EquivalentBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;

import org.greenrobot.greendao.DaoException;

/**
 * Карта.
 */

public class MBankCard implements Serializable, MBProduct, StatementInfo {


    /**
     * Card-type codes. isMaestro, isBelcardMir, isVisaPlatinum and isPinBlocked compare them with
     * the int field type. getCardIconRes compares them with the parsed String cardType. Code 9 has
     * no constant here, but the icon switch still maps it to the Visa icon.
     */
    public static final int VISA_ELECTRON = 1;
    public static final int VISA_CLASSIC = 2;
    public static final int VISA_GOLD = 3;
    public static final int MASTERCARD = 4;
    public static final int MAESTRO = 5;
    public static final int BELCARD_MIR = 6;
    public static final int BELKART = 7;
    public static final int VISA_PLATINUM = 8;
    public static final int VISA_BUSINESS = 10;
    public static final int VISA_INFINITE = 11;
    public static final int MASTERCARD_WORLD_BLACK_EDITION = 12;
    public static final int MASTERCARD_GOLD = 13;
    public static final int VISA_VIRTUAL = 14;

    /**
     * Exact rbs length that hasFullRbs() requires before getCardKey() and getFormattedNumber()
     * take fixed substrings, up to index 16, from it.
     */
    public static final int RBS_VALID_SIZE = 30;
    public int isEpin;
    public Long id;
    /**
     * Int card-type code read by the is* type checks. It is kept separately from the String
     * cardType used for icons, so the two can disagree.
     */
    public int type;
    public double amountAvailable;
    public String objectId;
    public String color;
    public String num;
    public String currency;
    public String customSynonym;
    public String synonym;
    /**
     * Equivalents held as a JSON string. getEquivalents() parses it on each call, and
     * getEquivalentsJson() returns it raw.
     */
    public String equivalents;
    public String iban;
    public String contractNumberReplenishment;
    public String contractNumberRedemption;
    public String bic;
    public String messageForClient;
    public String respClass;
    public Date expireDate;
    public String externalId;
    public Boolean isMain;
    public Boolean isSTCashCard;//Признак карты счета
    /**
     * Status code. Value 1 counts as active in isActive(); values 2 to 7 select a message in
     * getStateMessage().
     */
    public int statusCode;
    public boolean corp;
    public String rbs;
    public String cardPaymentSystemType;
    public boolean isOpen;
    public boolean isSecure3D;
    public String cardContractNum;
    public boolean isSavings;
    public String contractNum;
    /**
     * Numeric code stored as text. getCardIconRes() passes it to Integer.parseInt, so a non-empty
     * value must be a decimal integer or a NumberFormatException is thrown.
     */
    public String cardType;
    public int expiringStatus;
    public String reissueFormId;
    public int orderValue; //параметр отвечающий за порядок отображения
    public Boolean haveDopCards;
    public String smsNotifyText;
    public Long lastUpdatedTime;
    public long mbUserId;
    public List<StatementEntity> mBankStatements;
    public List<HistoryItem> mBankPayments;
    public long mbContractId;
    /**
     * признак загрузки карты в БД
     */
    public boolean loadedFromCash;
    /**
     * Raw number. getRawCardNumber() turns null into "", so callers need no null check.
     */
    public String rawCardNumber;
    public int currentPinAttempts;
    public int maxPinAttempts;
    /**
     * Three-state flag. isVirtual() and isVirtualCard() treat null as false.
     */
    public Boolean isVirtual;

    /**
     * The DAO handles are transient, so a card restored by Java deserialization has myDao null and
     * counts as detached until attach() is called again.
     */
    public transient MBankCardDao myDao;
    public transient DaoSession daoSession;

    /**
     * Key the cached mBankContract was loaded for. Null means nothing has been loaded, and
     * getMBankContract() then goes to the database.
     */
    public transient Long mBankContract__resolvedKey;

    public transient Long mBUser__resolvedKey;
    public UserSession mBUser;
    public MBankContract mBankContract;

    /**
     * флаг, указывающий на то, прошла ли карта проверку на принадлежность класса PLT
     */
    public boolean isPltCard;

    public int getExpiringStatus() {
        return expiringStatus;
    }

    public Boolean isVirtual() {
        return isVirtual != null && isVirtual;
    }

    public String getExternalId() {
        return externalId;
    }

    public Boolean getHaveDopCards() {
        return haveDopCards;
    }

    /**
     * Calls equals on cardPaymentSystemType, so that field must be set before any isPaymentSystem*
     * check, or a NullPointerException follows.
     */
    public boolean isPaymentSystem9() {
        return cardPaymentSystemType.equals("9");
    }

    public String getIban() {
        return iban;
    }

    @Override
    public String getBrand() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public boolean isPaymentSystem2() {
        return cardPaymentSystemType.equals("2");
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public boolean isPaymentSystem3() {
        return cardPaymentSystemType.equals("3");
    }

    public int getEpin() {
        return isEpin;
    }

    public boolean isPaymentSystem8() {
        return cardPaymentSystemType.equals("8");
    }

    public Boolean getMain() {
        return isMain;
    }

    public void delete() {
        // Throws DaoException unless attach() supplied a session; otherwise the row is deleted
        // through this card's DAO.
        throwIfDetached();
        myDao.delete(this);
    }

    /**
     * Reloads the card's fields from its row. The card must be attached first, otherwise
     * DaoException is thrown.
     */
    public void refresh() {
        throwIfDetached();
        myDao.refresh(this);
    }

    public boolean isOpen() {
        return isOpen;
    }

    public void setAmountAvailable(double amountAvailable) {
        this.amountAvailable = amountAvailable;
    }

    public double getAmountAvailable() {
        return amountAvailable;
    }

    public Boolean getSTCashCard() {
        return isSTCashCard;
    }

    @Override
    public String getArticle() {
        return getIban();
    }

    public boolean isSavings() {
        return isSavings;
    }

    public void setBic(String bic) {
        this.bic = bic;
    }

    public boolean isSecure3D() {
        return isSecure3D;
    }

    public void setCardContractNum(String cardContractNum) {
        this.cardContractNum = cardContractNum;
    }

    public boolean isLoadedFromCash() {
        return loadedFromCash;
    }

    public void setCardPaymentSystemType(String cardPaymentSystemType) {
        this.cardPaymentSystemType = cardPaymentSystemType;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public void setContractNum(String contractNum) {
        this.contractNum = contractNum;
    }

    @Override
    public List<EquivalentBean> getEquivalents() {
        // The parsed value is cast straight to ArrayList. A null parse result becomes a new empty
        // list, so callers never get null.
        ArrayList<EquivalentBean> data = (ArrayList<EquivalentBean>) JsonHelper.fromJson(equivalents);
        return data == null ? new ArrayList<>() : data;
    }

    public String getContractNumberRedemption() {
        return contractNumberRedemption;
    }

    public void setContractNumberRedemption(String contractNumberRedemption) {
        this.contractNumberRedemption = contractNumberRedemption;
    }

    public String getRedemptionContractNumber() {
        return getContractNumberRedemption();
    }

    public int getMaxPinAttempts() {
        return maxPinAttempts;
    }

    public String getContractNumberReplenishment() {
        return contractNumberReplenishment;
    }

    public void setContractNumberReplenishment(String contractNumberReplenishment) {
        this.contractNumberReplenishment = contractNumberReplenishment;
    }

    public String getCustomSynonym() {
        return customSynonym;
    }

    public boolean isCorp() {
        return corp;
    }

    public boolean isCorporate() {
        return corp;
    }

    public void setCorp(boolean corp) {
        this.corp = corp;
    }

    public String getCurrency2() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public long getMbContractId() {
        return mbContractId;
    }

    public long getMbUserId() {
        return mbUserId;
    }

    public void setCurrentPinAttempts(int statusMessage) {
        // Stores the parameter as the current PIN attempt count that isPinBlocked() compares
        // against maxPinAttempts.
        currentPinAttempts = statusMessage;
    }

    public void setEquivalents(String equivalents) {
        this.equivalents = equivalents;
    }

    public MBankCard() {
    }

    public String getMessageForClient() {
        return messageForClient;
    }

    public Date getExpireDate() {
        return expireDate;
    }

    public void setExpireDate(Date expireDate) {
        this.expireDate = expireDate;
    }

    public int getOrderValue() {
        return orderValue;
    }

    /**
     * Сеттер степени просроченности карты
     *
     * @param expiringStatus степень просроченности
     */
    public void setExpiringStatus(int expiringStatus) {
        this.expiringStatus = expiringStatus;
    }

    public MBankContract getMBankContract() {
        // Lazy to-one load. The database is queried only when nothing is cached or mbContractId
        // has changed since the last load. Example: resolved key 5 and mbContractId set to 7
        // triggers one load of row 7, after which the key becomes 7.
        long __key = this.mbContractId;
        if (mBankContract__resolvedKey == null || !mBankContract__resolvedKey.equals(__key)) {
            // Only the reload path needs a session, so a cached contract can still be read from a
            // detached card.
            throwIfDetached();
            MBankContractDao targetDao = daoSession.getMBankContractDao();
            MBankContract mBankContractNew = targetDao.load(__key);
            // The new object and its key are assigned together under the card's monitor, so
            // another thread never sees a contract paired with the wrong key.
            synchronized (this) {
                mBankContract = mBankContractNew;
                mBankContract__resolvedKey = __key;
            }
        }
        return mBankContract;
    }

    @Override
    public void setLoadedFromCash(boolean loadedFromCash) {
        this.loadedFromCash = loadedFromCash;
    }

    public void setExternalId(String contractNumber) {
        externalId = contractNumber;
    }

    public String getRawCardNumber() {
        return rawCardNumber == null ? "" : rawCardNumber;
    }

    public void setRawCardNumber(String rawCardNumber) {
        this.rawCardNumber = rawCardNumber;
    }

    public void setHaveDopCards(Boolean tail) {
        haveDopCards = tail;
    }

    public String getRbs() {
        return rbs;
    }

    public void setIban(String iban) {
        this.iban = iban;
    }

    public void attach(DaoSession daoSession) {
        // Passing null detaches the card: myDao becomes null and every later guarded call throws.
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getMBankCardDao() : null;
    }

    public final void throwIfDetached() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
    }


    public void setMbContractId(long mbContractId) {
        this.mbContractId = mbContractId;
    }

    /**
     * Ищет дубликаты карты в списке всех карт и возвращает список найденных дубликатов.
     * Дубликаты одной карты имеют один и тот же ключ (getCardKey),
     * но являются разными объектами
     *
     * @param cards список всех карт пользователя
     * @return список дубликатов
     */
    public List<MBankCard> findDuplicateCards(List<MBankCard> cards) {
        List<MBankCard> duplicates = new ArrayList<>();
        // Cards match when their getCardKey() values match and they are different objects, so the
        // card itself is never in the result even if the list contains it.
        String myKey = this.getCardKey();
        if (cards != null) {
            for (MBankCard card : cards) {
                // Every element must be non-null, because getCardKey() is called on it before the
                // identity check.
                if (card.getCardKey().equals(myKey) && card != this) {
                    duplicates.add(card);
                }
            }
        }
        return duplicates;
    }


    public void setMbUserId(long mbUserId) {
        this.mbUserId = mbUserId;
    }

    public String getContractNum() {
        return contractNum;
    }

    public void setMessageForClient(String messageForClient) {
        this.messageForClient = messageForClient;
    }

    public String getRespClass() {
        return respClass;
    }

    public void setRespClass(String respClass) {
        this.respClass = respClass;
    }

    public void setOrderValue(int orderValue) {
        this.orderValue = orderValue;
    }

    public String getReissueFormId() {
        return reissueFormId;
    }

    /** Same as {@link #getReissueFormId()}: set when the card is due to be reissued. */
    public String getReissueInfo() {
        return reissueFormId;
    }

    /** The card's number as shown to the user; same as {@link #getBrand()}. */
    public String getCardNumber() {
        return getBrand();
    }

    /** @return the last four digits of the card's number as shown, or the whole number when shorter */
    public String getLastDigits() {
        String number = getCardNumber();
        if (number == null) {
            return "";
        }
        // Example: "4255 **** 1234" has length 14, so the last four characters, "1234", are
        // returned; "12" is returned as is. A null number gives "".
        return number.length() > 4 ? number.substring(number.length() - 4) : number;
    }

    /** The money available on the card; same as {@link #getPrice()}. */
    public double getBalance() {
        return getPrice();
    }

    /** Same as {@link #isVirtual()}. */
    public boolean isVirtualCard() {
        return isVirtual();
    }

    public void setIsEpin(int isPin) {
        isEpin = isPin;
    }

    public void setRandomColor(int[] colorIndexes) {
        // Picks a uniformly random entry of colorIndexes and stores the resolved colour string. An
        // empty array makes Random.nextInt(0) throw IllegalArgumentException.
        setColor(AttributeColorResolver.resolveColor(colorIndexes[new Random().nextInt(colorIndexes.length)]));
    }

    public void setColor(String attr) {
        color = attr;
    }

    public void setIsMain(Boolean isMain) {
        this.isMain = isMain;
    }

    public double getNumericValue(String numericCode) {
        // Delegates to BalanceChecker with this card and the given code; the amount comes from
        // there, not from a field here.
        return BalanceChecker.getBalance(this, numericCode);
    }

    @Override
    public String getSku() {
        return synonym;
    }

    public void setIsOpen(boolean isOpen) {
        this.isOpen = isOpen;
    }


    public String getBic() {
        return bic;
    }

    public String getSmsNotifyText() {
        return smsNotifyText;
    }

    public void setSmsNotifyText(String smsNotifyText) {
        this.smsNotifyText = smsNotifyText;
    }

    public void setIsSTCashCard(Boolean isSTCashCard) {
        this.isSTCashCard = isSTCashCard;
    }

    @Override
    public boolean equals(Object obj) {
        // Cards are equal when their objectIds match: the other card's getSubtitle() returns its
        // objectId. TextUtils.equals makes two null objectIds equal as well, which agrees with
        // hashCode() returning 0 for both.
        if (obj == null) {
            return false;
        }

        // An exact class match, not instanceof, so an instance of a subclass is never equal to a
        // plain MBankCard.
        if (getClass() != obj.getClass()) {
            return false;
        }

        final MBankCard other = (MBankCard) obj;
        if (TextUtils.equals(objectId, other.getSubtitle()))
            return true;

        return false;
    }

    @Override
    public int hashCode() {
        // Hashes the same single field equals() compares, which keeps equal cards in the same
        // HashMap or HashSet bucket.
        return objectId == null ? 0 : objectId.hashCode();
    }

    public String getCardContractNum() {
        return cardContractNum;
    }

    public String getStateMessage(Context context) {
        String message = "";
        // Codes outside 2 to 7, including the active code 1, leave the message empty, so callers
        // can use TextUtils.isEmpty to decide whether to show a state.
        switch (statusCode) {
            case 2:
                message = context.getString(R.string.card_state_temporary_block);
                break;
            case 3:
                message = context.getString(R.string.card_state_lost);
                break;
            case 4:
                // Code 4 is the only status whose text depends on the card. A virtual card shows
                // the unavailable text; any other card shows the stolen text.
                if (isVirtual()) {
                    //Для виртуальной карты отображаем состояние "недоступно"
                    message = context.getString(R.string.card_state_unavailable);
                } else {
                    message = context.getString(R.string.card_state_stolen);
                }
                break;
            case 5:
                message = context.getString(R.string.card_state_expired);
                break;
            case 6:
                message = context.getString(R.string.card_state_no_support);
                break;
            case 7:
                message = context.getString(R.string.card_state_blocked_contact_bank);
        }
        return message;

    }

    public void setIsSavings(boolean isSavings) {
        this.isSavings = isSavings;
    }

    public void setIsSecure3D(boolean isSecure3D) {
        this.isSecure3D = isSecure3D;
    }

    @Override
    public String getColor() {
        return color;
    }

    @Override
    public Long getLastUpdatedTime() {
        return lastUpdatedTime;
    }

    @Override
    public String getName() {
        // A custom name set by the user (setArticle writes customSynonym) takes priority; an empty
        // or null one falls back to synonym.
        return TextUtils.isEmpty(customSynonym) ? synonym : customSynonym;
    }

    @Override
    public int getType() {
        return type;
    }

    //Получение картинки по типу карты
    public int getCardIconRes(boolean isPaymentScreen) {
        //Без типа карты - электрон
        int res;
        // A card without a type code gets the Visa Electron icon, the same icon as an explicit
        // VISA_ELECTRON code.
        if (cardType == null || cardType.isEmpty()) {
            if (isPaymentScreen) {
                res = R.drawable.ic_visa_electron_white;
            } else {
                res = R.drawable.ic_visa_electron;
            }
        } else {
            // isPaymentScreen picks the white variant of each icon. Example: cardType "4" gives
            // ic_mastercard_white on a payment screen and ic_mastercard elsewhere.
            switch (Integer.parseInt(cardType)) {
                case VISA_CLASSIC:
                case VISA_GOLD:
                case VISA_PLATINUM:
                case 9:
                case VISA_INFINITE:
                case VISA_BUSINESS:
                case VISA_VIRTUAL:
                    if (isPaymentScreen) res = R.drawable.ic_visa_white;
                    else res = R.drawable.ic_visa;
                    break;
                case MAESTRO:
                    if (isPaymentScreen) res = R.drawable.ic_maestro_white;
                    else res = R.drawable.ic_maestro;
                    break;
                case MASTERCARD:
                case MASTERCARD_WORLD_BLACK_EDITION:
                case MASTERCARD_GOLD:
                    if (isPaymentScreen) res = R.drawable.ic_mastercard_white;
                    else  res = R.drawable.ic_mastercard;
                    break;
                case BELCARD_MIR:
                    if (isPaymentScreen) res = R.drawable.ic_belcard_mir_white;
                    else res = R.drawable.ic_belcard_mir;
                    break;
                case BELKART:
                    if (isPaymentScreen) res = R.drawable.ic_belcart_white;
                    else res = R.drawable.ic_belcart;
                    break;
                case VISA_ELECTRON:
                    if (isPaymentScreen) res = R.drawable.ic_visa_electron_white;
                    else res = R.drawable.ic_visa_electron;
                    break;
                default:
                    // An unknown numeric code gets a transparent resource rather than an
                    // exception, so no icon is drawn.
                    res = android.R.color.transparent;
                    break;
            }
        }
        return res;
    }

    @Override
    public String getVendor() {
        return getSmsNotifyText();
    }

    public void setLastUpdatedTime(Long lastUpdatedTime) {
        this.lastUpdatedTime = lastUpdatedTime;
    }

    public String getCardPaymentSystemType() {
        return cardPaymentSystemType;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public void setMBankContract(MBankContract mBankContract) {
        // Null is refused because mbContractId is a primitive long and cannot show a missing
        // contract.
        if (mBankContract == null) {
            throw new DaoException("To-one property 'mbContractId' has not-null constraint; cannot set to-one to null");
        }
        synchronized (this) {
            this.mBankContract = mBankContract;
            // The foreign key and the resolved key are set from the new contract, so the next
            // getMBankContract() returns it without a database read.
            mbContractId = mBankContract.getId();
            mBankContract__resolvedKey = mbContractId;
        }
    }

    public String getCardKey() {
        // With a full 30-character rbs, the key is the nine characters at indexes 6 to 14.
        // Otherwise it is "cardRBS" plus objectId, which reads "cardRBSnull" when objectId is
        // null. Rows from different sources that carry the same rbs slice are therefore grouped as
        // the same card.
        return hasFullRbs() ? rbs.substring(6, 15) : "cardRBS" + objectId;
    }

    @Override
    public void setArticle(String article) {
        customSynonym = article;
    }

    public int getCurrentPinAttempts() {
        return currentPinAttempts;
    }

    public void setMaxPinAttempts(int maxPinAttempts) {
        this.maxPinAttempts = maxPinAttempts;
    }

    public boolean isActive() {
        // Only status code 1 counts as active; every other code, including 0, is inactive.
        return statusCode == 1;
    }

    public boolean isMaestro() {
        // Checks the int type field, not cardType, so a card can pass here and still get another
        // icon in getCardIconRes().
        return type == MAESTRO;
    }

    @Override
    public String getSubtitle() {
        return objectId;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public void setRbs(String rbs) {
        this.rbs = rbs;
    }

    public String getImageUrl() {
        // Returns the currency string, not a URL.
        return currency;
    }

    public boolean isBelcardMir() {
        return type == BELCARD_MIR;
    }

    public void setReissueFormId(String isCanReissue) {
        reissueFormId = isCanReissue;
    }

    /** Same as {@link #getCurrency()}: the name of the card's currency, e.g. "BYN". */
    public String getCurrencyName() {
        return getCurrency();
    }

    @Override
    public String getCurrency() {
        return currency;
    }

    public boolean isVisaPlatinum() {
        return type == VISA_PLATINUM;
    }

    /** The app holds no balance of a card of another bank added for transfers, so it checks none. */
    public boolean isBalanceCheckSkipped() {
        return isVisaPlatinum();
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public boolean isPaymentSystem4() {
        return cardPaymentSystemType.equals("4");
    }

    public void setSynonym(String synonym) {
        this.synonym = synonym;
    }

    public boolean isPaymentSystem13() {
        return cardPaymentSystemType.equals("13");
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getEquivalentsJson() {
        return equivalents;
    }

    public void setVirtual(Boolean isVirtual) {
        this.isVirtual = isVirtual;
    }

    /**
     * Поиск Iso валюты по названию
     *
     * @return Iso валюты.
     */
    public Iso getIso() {
        // Looks up the Iso entry by the stored currency name. isNationalCurrency() depends on this
        // lookup.
        return Iso.getIsoByName(currency);
    }

    /** True for a card in the national currency (Belarusian roubles). */
    public boolean isNationalCurrency() {
        return Iso.isBelarusCurr(getIso());
    }

    public boolean hasFullRbs() {
        // Requires exactly RBS_VALID_SIZE characters; shorter or longer strings make both
        // getCardKey() and getFormattedNumber() fall back to objectId.
        return rbs != null && rbs.length() == RBS_VALID_SIZE;
    }

    public String getFormattedNumber() {
        if (hasFullRbs()) {
            if (isMaestro()) {
                // With rbs characters labelled by position, say "ABCDEFGHIJKLMNOP…", a Maestro
                // card gives "ABCDEF-0GHIJ-KLMNOP": indexes 0 to 5, a literal 0, 6 to 9, and 10 to
                // 15.
                return String.format("%s-0%s-%s", rbs.substring(0, 6), rbs.substring(6, 10), rbs.substring(10, 16));
            } else {
                // For the same rbs, other cards give "HIJ-KLMNOP", built from indexes 7 to 9 and
                // 10 to 15.
                return String.format("%s-%s", rbs.substring(7, 10), rbs.substring(10, 16));
            }
        } else {
            // Same fallback text as getCardKey(), so a card without a full rbs shows its key as
            // its number.
            return "cardRBS" + objectId;
        }
    }

    public boolean isPinBlocked() {
        // VISA_PLATINUM cards are never PIN-blocked. A zero on either counter also means not
        // blocked, for example when no limit is known. Example: current 3 and max 3 gives true;
        // current 2 and max 3 gives false.
        return type != VISA_PLATINUM
                && currentPinAttempts != 0
                && maxPinAttempts != 0
                && currentPinAttempts >= maxPinAttempts;
    }

    /**
     * Full constructor used when a row is read. Arguments must follow this exact field order.
     * isSTCardAccount fills isSTCashCard, and the primitive isVirtual is boxed, so a card built
     * here never has a null virtual flag.
     */
    public MBankCard(Long id, int type, double amountAvailable, String objectId, String color, String num, String currency, String customSynonym, String synonym, String equivalents, String iban, String contractNumberReplenishment, String contractNumberRedemption, String bic, String messageForClient, String respClass, Date expireDate, String externalId, Boolean isMain, Boolean isSTCardAccount, int statusCode, boolean corp, String rbs, String cardPaymentSystemType, boolean isOpen, boolean isSecure3D, String cardContractNum, boolean isSavings, String contractNum, String cardType, int expiringStatus, String reissueFormId, int orderValue, Boolean haveDopCards, Long lastUpdatedTime, long mbUserId, long mbContractId, String rawCardNumber, int currentPinAttempts, int maxPinAttempts, boolean isVirtual, int isEpin) {
        this.id = id;
        this.type = type;
        this.amountAvailable = amountAvailable;
        this.objectId = objectId;
        this.color = color;
        this.num = num;
        this.currency = currency;
        this.customSynonym = customSynonym;
        this.synonym = synonym;
        this.equivalents = equivalents;
        this.iban = iban;
        this.contractNumberReplenishment = contractNumberReplenishment;
        this.contractNumberRedemption = contractNumberRedemption;
        this.bic = bic;
        this.messageForClient = messageForClient;
        this.respClass = respClass;
        this.expireDate = expireDate;
        this.externalId = externalId;
        this.isMain = isMain;
        this.isSTCashCard = isSTCardAccount;
        this.statusCode = statusCode;
        this.corp = corp;
        this.rbs = rbs;
        this.cardPaymentSystemType = cardPaymentSystemType;
        this.isOpen = isOpen;
        this.isSecure3D = isSecure3D;
        this.cardContractNum = cardContractNum;
        this.isSavings = isSavings;
        this.contractNum = contractNum;
        this.cardType = cardType;
        this.expiringStatus = expiringStatus;
        this.reissueFormId = reissueFormId;
        this.orderValue = orderValue;
        this.haveDopCards = haveDopCards;
        this.lastUpdatedTime = lastUpdatedTime;
        this.mbUserId = mbUserId;
        this.mbContractId = mbContractId;
        this.rawCardNumber = rawCardNumber;
        this.currentPinAttempts = currentPinAttempts;
        this.maxPinAttempts = maxPinAttempts;
        this.isVirtual = isVirtual;
        this.isEpin = isEpin;
    }

    /**
     * Преобразует список карт в список с типом продукта(чтобы передавать в алгоритмы обновления продуктов)
     *
     * @param cards список карт
     * @return список продуктов
     */
    public static List<MBProduct> toProductList(List<MBankCard> cards) {
        List<MBProduct> products = new ArrayList<>();
        if (cards != null) {
            // A null input gives an empty, modifiable list rather than null. Cards are added as
            // they are, not copied.
            products.addAll(cards);
        }
        return products;
    }

    public static List<String> getObjectIds(List<MBankCard> cards) {
        List<String> objectIds = new ArrayList<>();
        if (cards != null) {
            for (MBankCard card : cards) {
                // One entry per card, in list order; a card with a null objectId adds null.
                objectIds.add(card.getSubtitle());
            }
        }
        return objectIds;
    }

    /**
     * Метод, который проверяет считается ли выбранная карта основной
     * в списке карт пользователя
     *
     * @param cards список всех карт пользователя
     * @return {@code String} objectId карты считающейся основной
     */
    public static String getMainCardObjectId(List<? extends MBProduct> cards) {
        String result = "";
        // cards must be non-null. Elements that are not MBankCard are skipped, and the first card
        // whose isMain is Boolean.TRUE wins. A null flag counts as not main.
        for (MBProduct card : cards) {
            if(card instanceof MBankCard) {
                MBankCard mBankCard = (MBankCard) card;
                if (mBankCard.getMain() != null && mBankCard.getMain()) {
                    return mBankCard.getSubtitle();
                }
            }
        }
        // Empty string, not null, when no card in the list is main.
        return result;
    }

    /**
     * The available amount, as the product lists show it; stored in the AMOUNT_AVAILABLE column.
     */
    @Override
    public double getPrice() {
        return amountAvailable;
    }

    /**
     * Sets the value of the COLOR column, which readEntity restores through this setter.
     */
    @Override
    public void setBrand(String brand) {
        color = brand;
    }

    @Override
    public String getTitle() {
        // Returns only the custom name, which may be null; getName() is the getter that falls back
        // to synonym.
        return customSynonym;
    }

    @Override
    public String getDescription() {
        return getContractNumberRedemption();
    }

    /**
     * Whether this is a card account; null when the server did not say.
     */
    public Boolean isSTCashCard() {
        return isSTCashCard;
    }

    public int getIsEpin() {
        return isEpin;
    }
}
