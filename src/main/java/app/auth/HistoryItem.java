/*
 * Holds one cached payment row as public fields with getters and setters. It is filled either by
 * the no-argument constructor plus setters or by the all-fields constructor in field order.
 * Several accessors read the same field under other names for different screens: account backs
 * getAccount, getPaymentAccount and getAccountAlias; productNum backs getProductNum, getNumber,
 * getAccountNumber and getCardNumber; orderId backs getPaymentId, and type backs getTypeId.
 * getCard is the only member that reads state outside the item, looking cardId up in the app's
 * active session.
 */
package app.auth;

import org.greenrobot.greendao.AbstractDaoSession;

import java.io.Serializable;
import java.util.Date;

/**
 * A payment of a card's history as the database keeps it (table MBANK_PAYMENT, see MBankPaymentDao): what
 * was paid, to whom, from which product and card, and whether it may be repeated.
 */
public class HistoryItem implements Serializable {

    /**
     * Boxed, so it may be null, unlike the primitive fields that default to zero or false.
     */
    public Long id;
    public String objectId;
    public String currency;
    public String account;
    public String name;
    public String details;
    public Date date;
    /**
     * Its accessors are isBlocked() and setBlocked(), not names built from the field's full name.
     */
    public boolean isBlocked;
    public int type;
    public String bsPaymentKindId;
    public String orderId;
    public int productType;
    public String productNum;
    public String serviceSupplier;
    public int serviceType;
    public int bsOperCode;
    public boolean repeatDenied;
    public boolean autoPayment;
    /**
     * getCard looks up this string among the active session's cards; mbCardId is a separate
     * numeric field that only its own getter and setter read.
     */
    public String cardId;
    public int serviceTypeId;
    public String serviceTypeName;
    public int channelType;
    public String typeName;
    public double amount;
    public int paymentKind;
    /**
     * Boxed and may be null; a caller that unboxes the getter's result into a long gets a
     * NullPointerException in that case.
     */
    public Long lastUpdatedTime;
    public long mbCardId;

    /** The session of the DAO that loaded the row; not stored. */
    public transient AbstractDaoSession session;

    /** Id of the payment order of the operation, by which its receipt is requested. */
    public String getPaymentId() {
        // Returns the same value as getOrderId; setOrderId changes both.
        return orderId;
    }

    /** Number of the product (card or account) the operation was made with. */
    public String getNumber() {
        // Returns the same value as getProductNum, getAccountNumber and getCardNumber.
        return productNum;
    }

    /** Kind of the operation. */
    public int getTypeId() {
        // Returns the same value as getType; setType changes both.
        return type;
    }

    /**
     * Leaves references null, numbers zero and booleans false until the setters fill them.
     */
    public HistoryItem() {
    }

    /**
     * Takes all 27 fields in declaration order and assigns each as given, with no checks or
     * copies, so the Date passed in is the same object the item holds and later changes to it show
     * here. Swapping two arguments of the same type, such as the many Strings and ints, compiles
     * but fills the wrong fields.
     */
    public HistoryItem(Long id, String objectId, String currency, String account, String name, String details, Date date, boolean isBlocked, int type, String bsPaymentKindId, String orderId, int productType, String productNum, String serviceSupplier, int serviceType, int bsOperCode, boolean repeatDenied, boolean autoPayment, String cardId, int serviceTypeId, String serviceTypeName, int channelType, String typeName, double amount, int paymentKind, Long lastUpdatedTime, long mbCardId) {
        this.id = id;
        this.objectId = objectId;
        this.currency = currency;
        this.account = account;
        this.name = name;
        this.details = details;
        this.date = date;
        this.isBlocked = isBlocked;
        this.type = type;
        this.bsPaymentKindId = bsPaymentKindId;
        this.orderId = orderId;
        this.productType = productType;
        this.productNum = productNum;
        this.serviceSupplier = serviceSupplier;
        this.serviceType = serviceType;
        this.bsOperCode = bsOperCode;
        this.repeatDenied = repeatDenied;
        this.autoPayment = autoPayment;
        this.cardId = cardId;
        this.serviceTypeId = serviceTypeId;
        this.serviceTypeName = serviceTypeName;
        this.channelType = channelType;
        this.typeName = typeName;
        this.amount = amount;
        this.paymentKind = paymentKind;
        this.lastUpdatedTime = lastUpdatedTime;
        this.mbCardId = mbCardId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getObjectId() {
        return objectId;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public boolean isBlocked() {
        return isBlocked;
    }

    public void setBlocked(boolean isBlocked) {
        this.isBlocked = isBlocked;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getBsPaymentKindId() {
        return bsPaymentKindId;
    }

    public void setBsPaymentKindId(String bsPaymentKindId) {
        this.bsPaymentKindId = bsPaymentKindId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public int getProductType() {
        return productType;
    }

    public void setProductType(int productType) {
        this.productType = productType;
    }

    public String getProductNum() {
        return productNum;
    }

    public void setProductNum(String productNum) {
        this.productNum = productNum;
    }

    public String getServiceSupplier() {
        return serviceSupplier;
    }

    public void setServiceSupplier(String serviceSupplier) {
        this.serviceSupplier = serviceSupplier;
    }

    public int getServiceType() {
        return serviceType;
    }

    public void setServiceType(int serviceType) {
        this.serviceType = serviceType;
    }

    public int getBsOperCode() {
        return bsOperCode;
    }

    public void setBsOperCode(int bsOperCode) {
        this.bsOperCode = bsOperCode;
    }

    public boolean isRepeatDenied() {
        return repeatDenied;
    }

    public void setRepeatDenied(boolean repeatDenied) {
        this.repeatDenied = repeatDenied;
    }

    public boolean isAutoPayment() {
        return autoPayment;
    }

    public void setAutoPayment(boolean autoPayment) {
        this.autoPayment = autoPayment;
    }

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public int getServiceTypeId() {
        return serviceTypeId;
    }

    public void setServiceTypeId(int serviceTypeId) {
        this.serviceTypeId = serviceTypeId;
    }

    public String getServiceTypeName() {
        return serviceTypeName;
    }

    public void setServiceTypeName(String serviceTypeName) {
        this.serviceTypeName = serviceTypeName;
    }

    public int getChannelType() {
        return channelType;
    }

    public void setChannelType(int channelType) {
        this.channelType = channelType;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public int getPaymentKind() {
        return paymentKind;
    }

    public void setPaymentKind(int paymentKind) {
        this.paymentKind = paymentKind;
    }

    public Long getLastUpdatedTime() {
        return lastUpdatedTime;
    }

    public void setLastUpdatedTime(Long lastUpdatedTime) {
        this.lastUpdatedTime = lastUpdatedTime;
    }

    public long getMbCardId() {
        return mbCardId;
    }

    public void setMbCardId(long mbCardId) {
        this.mbCardId = mbCardId;
    }

    /**
     * The only setter for the transient session; there is no getter, so readers use the public
     * field.
     */
    public void setSession(AbstractDaoSession session) {
        this.session = session;
    }

    /** Same as {@link #getChannelType()}: the bank channel the payment was made through. */
    public int getChannel() {
        // Reads channelType, so setChannelType changes what this returns.
        return channelType;
    }

    /** Same as {@link #getServiceTypeName()}. */
    public String getServiceName() {
        return serviceTypeName;
    }

    /** Same as {@link #getAccount()}: the account paid from. */
    public String getPaymentAccount() {
        // Same value as getAccountAlias; both read account.
        return account;
    }

    /** The number of the product paid from ("0" when it has none). */
    public String getAccountNumber() {
        return productNum;
    }

    /** The name of the account paid from, shown when there is no product number. */
    public String getAccountAlias() {
        return account;
    }

    /** The number of the card paid with. */
    public String getCardNumber() {
        return productNum;
    }

    /** The payment's details (what and to whom). */
    public String getSubtitle() {
        return details;
    }

    /** Payments the bank does not allow to repeat are read-only. */
    public boolean isReadOnly() {
        // Read-only and repeat-denied are one flag: setRepeatDenied changes both isRepeatDenied
        // and this.
        return repeatDenied;
    }

    /** The active session's card the payment was made with, or null. */
    public selmenix.MBankCard getCard() {
        // Asks the app for its active session on each call; when no session is active the method
        // returns null instead of looking up the card.
        UserSession session = by.st.priormobile.PriorMobileApp.getAppFromCompanion().getActiveSession();
        return session == null ? null : session.findCardById(cardId);
    }
}
