/*
 * MBankContract holds one bank contract's stored fields and exposes them under three sets of
 * names: its own getters and setters, the column-named accessors used by MBankContractDao, and the
 * MBProduct/StatementInfo view. Static helpers filter lists of contracts by type, currency and
 * product code, and isUsableContract decides which contracts count as usable. Equivalents are kept
 * as a JSON string and parsed again on each getEquivalents2 call. Persisting changes needs
 * attachDaoSession first, because update goes through checkAttached and the dao field. Equality
 * and hashing both rest on number alone.
 */
package selmenix;

import android.text.TextUtils;

import by.st.mbank_utils.beans.Iso;
import by.st.priormobile.beans.MBProduct;
import by.st.priormobile.network.beans.products.EquivalentBean;

import app.auth.DaoSession;
import app.auth.BalanceChecker;
import app.auth.JsonHelper;
import common.StatementInfo;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.greendao.DaoException;

public class MBankContract implements MBProduct, StatementInfo {

    /**
     * Entity key; getId and setId read and write the same field.
     */
    public Long contractId;

    /**
     * Type 3 selects the credit branch in getPropertyNumber, isBynSpecial and isUsableContract; 4,
     * -10 and 7 are the special types.
     */
    public int type;

    public double balance;


    public String number;

    public String color;

    public String accountNumber;
    public String currency;
    public String title;
    public String alias;
    /**
     * Raw JSON text; getEquivalents2 parses it on every call and getEquivalentsJson returns it
     * unparsed.
     */
    public String equivalents;
    public String note;
    public String caption;
    public String label;
    public String holderName;
    public String paymentCode;
    public String ibanCode;
    public String maskedNumber;
    public int sortOrder;
    public boolean favorite;
    public Date openDate;
    public String comment;
    public Double rate;
    public int productCode;
    public Long lastUpdatedTime;
    public long timestamp;

    /**
     * Transient, so Java serialization skips it; attachDaoSession sets it and update needs it to
     * be non-null.
     */
    public transient MBankContractDao dao;
    public boolean loadedFromCash;

    /**
     * Assigns all 25 persisted fields in declaration order with no checks, so null is accepted for
     * contractId, rate, lastUpdatedTime, openDate and every string.
     */
    public MBankContract(Long contractId, int type, double balance, String number, String color, String accountNumber, String currency, String title, String alias, String equivalents, String note, String caption, String label, String holderName, String paymentCode, String ibanCode, String maskedNumber, int sortOrder, boolean favorite, Date openDate, String comment, Double rate, int productCode, Long lastUpdatedTime, long timestamp) {
        this.contractId = contractId;
        this.type = type;
        this.balance = balance;
        this.number = number;
        this.color = color;
        this.accountNumber = accountNumber;
        this.currency = currency;
        this.title = title;
        this.alias = alias;
        this.equivalents = equivalents;
        this.note = note;
        this.caption = caption;
        this.label = label;
        this.holderName = holderName;
        this.paymentCode = paymentCode;
        this.ibanCode = ibanCode;
        this.maskedNumber = maskedNumber;
        this.sortOrder = sortOrder;
        this.favorite = favorite;
        this.openDate = openDate;
        this.comment = comment;
        this.rate = rate;
        this.productCode = productCode;
        this.lastUpdatedTime = lastUpdatedTime;
        this.timestamp = timestamp;
    }

    /**
     * Leaves every reference null and every number zero, so productCode 0 counts as restricted,
     * transferable and payable in the product-code checks below.
     */
    public MBankContract() {
    }

    public Long getContractId() {
        return this.contractId;
    }

    public void setContractId(Long contractId) {
        this.contractId = contractId;
    }

    @Override
    public int getType() {
        return this.type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public double getBalance() {
        return this.balance;
    }

    public void setBalance(double productBalance) {
        balance = productBalance;
    }

    @Override
    public String getNumber() {
        return this.number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    @Override
    public String getColor() {
        return this.color;
    }

    @Override
    public void setColor(String color) {
        this.color = color;
    }

    @Override
    public String getAccountNumber() {
        return this.accountNumber;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public String getCurrency() {
        return this.currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    @Override
    public String getTitle() {
        return this.title;
    }

    @Override
    public String getAlias() {
        return this.alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getEquivalentsJson() {
        return this.equivalents;
    }

    public void setEquivalents(String equivalents) {
        this.equivalents = equivalents;
    }

    public String getNote() {
        return this.note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getCaption() {
        return this.caption;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public String getLabel() {
        return this.label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getHolderName() {
        return this.holderName;
    }

    public void setHolderName(String holderName) {
        this.holderName = holderName;
    }

    public String getPaymentCode() {
        return this.paymentCode;
    }

    public void setPaymentCode(String paymentCode) {
        this.paymentCode = paymentCode;
    }

    public String getIbanCode() {
        return this.ibanCode;
    }

    public void setIbanCode(String ibanCode) {
        this.ibanCode = ibanCode;
    }

    public String getMaskedNumber() {
        return maskedNumber;
    }

    public void setMaskedNumber(String maskedNumber) {
        this.maskedNumber = maskedNumber;
    }

    public int getSortOrder() {
        return this.sortOrder;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public boolean isFavorite() {
        return this.favorite;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    /** Same as {@link #isFavorite()}: the deposit comes with the ST cash service. */
    public boolean isStCash() {
        return isFavorite();
    }

    /** Same as {@link #isStCash()}. */
    public boolean hasStCash() {
        return isFavorite();
    }

    /** The contract's short number, by which its cards are linked to it; same as {@link #getNum()}. */
    public String getShortNumber() {
        return getNum();
    }

    /** The ISO name of the contract's currency; same as {@link #getCurrency()}. */
    public String getCurrencyIso() {
        return getCurrency();
    }

    /** The contract's full number; same as {@link #getNumber()}. */
    public String getFullNumber() {
        return getNumber();
    }

    /** Same as {@link #getContractNumberReplenishment()}: the account to pay into the contract. */
    public String getReplenishmentNumber() {
        return getContractNumberReplenishment();
    }

    /** Same as {@link #getContractTypeInt()}. */
    public int getContractType() {
        return getContractTypeInt();
    }

    /** Same as {@link #getNumber()}. */
    public String getContractNumber() {
        return getNumber();
    }

    /** The name shown for the contract; same as {@link #getName()}. */
    public String getDisplayName() {
        return getName();
    }

    public Date getOpenDate() {
        return this.openDate;
    }

    public void setOpenDate(Date openDate) {
        this.openDate = openDate;
    }

    public String getComment() {
        return this.comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public Double getRate() {
        return this.rate;
    }

    public void setRate(Double rate) {
        this.rate = rate;
    }

    public int getProductCode() {
        return this.productCode;
    }

    public void setProductCode(int productCode) {
        this.productCode = productCode;
    }

    @Override
    public Long getLastUpdatedTime() {
        return this.lastUpdatedTime;
    }

    public void setLastUpdatedTime(Long lastUpdatedTime) {
        this.lastUpdatedTime = lastUpdatedTime;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * A null list gives an empty list; otherwise each contract's number is added in input order,
     * null numbers included.
     */
    public static List<String> getContractNumbers(List<MBankContract> contracts) {
        List info = new ArrayList<>();
        if (contracts != null) {
            for (MBankContract c : contracts) {
                info.add(c.getNumber());
            }
        }
        return info;
    }

    /**
     * Unlike getContractNumbers there is no null check, so a null list throws NullPointerException
     * in the loop; matches keep their input order.
     */
    public static List<MBProduct> getTypeThreeContracts(List<MBankContract> products) {
        List contracts = new ArrayList<>();
        for (MBProduct c : products) {
            if (c.getType() == 3) {
                contracts.add(c);
            }
        }
        return contracts;
    }

    /** Same as {@link #getTypeThreeContracts}: the credits (type 3) among the contracts. */
    public static List<MBProduct> filterTypeThreeProducts(List<MBankContract> products) {
        return getTypeThreeContracts(products);
    }

    /**
     * Keeps each card whose getRbs() contains getPropertyNumber() as a substring; when that key is
     * "" (no account number), String.contains("") is true and every card matches.
     */
    public List<MBankCard> getCardsByAcc(List<MBankCard> cards) {
        List list = new ArrayList<>();
        String shortNum = getPropertyNumber();
        if (cards != null) for (MBankCard card : cards) {
            if (card.getRbs().contains(shortNum)) {
                list.add(card);
            }
        }
        return list;
    }

    @Override
    public String getName() {
        // TextUtils.isEmpty treats null and "" alike, so a null or empty title falls back to
        // alias, which may itself be null.
        return TextUtils.isEmpty(title) ? alias : title;
    }

    @Override
    public void setPropertyName(String name) {
        this.title = name;
    }

    /**
     * For type 3 the key is "contractRBS" plus number; otherwise dashes are stripped from
     * accountNumber and the first 7 characters dropped, e.g. "1234-567-890123" becomes
     * "1234567890123" and then "890123". A null or empty account gives "", and the stripped string
     * must have at least 7 characters for substring to succeed.
     */
    public String getPropertyNumber() {
        String shortAcc;
        if (type == 3) {
            shortAcc = "contractRBS" + getNumber();
        } else {
            String preAcc = accountNumber == null ? null : accountNumber.replaceAll("-", "");
            shortAcc = preAcc == null || preAcc.isEmpty() ? "" : preAcc.substring(7);
        }
        return shortAcc;
    }

    /**
     * Reads the same field as getCurrency and getImageUrl.
     */
    @Override
    public String getCurrency3() {
        return currency;
    }

    @Override
    public String getDescription() {
        return getLabel();
    }

    @Override
    public String getVendor() {
        return getCaption();
    }

    @Override
    public String getNoteText() {
        return getNote();
    }

    /**
     * Delegates the whole lookup to BalanceChecker.getValue, passing this contract and the key
     * unchanged.
     */
    public double getDoubleProperty(String key) {
        return BalanceChecker.getValue(this, key);
    }

    @Override
    public String getExtraInfo() {
        return getExtraInfo();
    }

    /**
     * A null result from JsonHelper.fromJson is replaced by a new empty list, so callers never
     * need a null check; the list is rebuilt from the string on each call, so edits to it are not
     * stored.
     */
    @Override
    public List<EquivalentBean> getEquivalents2() {
        List<EquivalentBean> eqBeans = (ArrayList<EquivalentBean>) JsonHelper.fromJson(equivalents);
        return eqBeans == null ? new ArrayList<>() : eqBeans;
    }

    public boolean isTypeThree() {
        return type == 3;
    }

    public boolean hasProductCode4017() {
        return productCode == 4017;
    }

    public boolean hasProductCode2000() {
        return productCode == 2000;
    }

    public boolean hasProductCode4011() {
        return productCode == 4011;
    }

    /**
     * The same three types that filterSpecialTypes tests inline through the MBProduct interface.
     */
    public boolean isSpecialType() {
        return type == 4 || type == -10 || type == 7;
    }

    /**
     * True only for a type-3 contract whose currency equals Iso.BYN's description and whose
     * product code is 4013, 4014, 4015 or 4017; any other code falls through the switch to false.
     */
    public boolean isBynSpecial() {
        if (isTypeThree() && getCurrency().equals(Iso.BYN.getDescription())) {
            switch (productCode) {
                case 4013:
                case 4014:
                case 4015:
                case 4017:
                    return true;
            }
        }
        return false;
    }

    public boolean hasProductCode4014() {
        return productCode == 4014;
    }

    /**
     * Only the four listed codes give false; every other code, including 0, gives true.
     */
    public boolean isRestricted() { //условие для ограниченного списка
        switch (productCode) {
            case 2000:
            case 4011:
            case 2062:
            case 4008:
                return false;
        }
        return true;
    }

    /**
     * Shares its code list with isPayable except 500, so a contract with code 500 is payable but
     * not transferable.
     */
    public boolean isTransferable() {
        switch (productCode) {
            case 846:
            case 850:
            case 851:
            case 855:
            case 856:
            case 646:
            case 650:
            case 655:
            case 63:
            case 500:
            case 94:
                return false;
        }
        return true;
    }

    public boolean isPayable() {
        switch (productCode) {
            case 846:
            case 850:
            case 851:
            case 855:
            case 856:
            case 646:
            case 650:
            case 655:
            case 63:
            case 94:
                return false;
        }
        return true;
    }

    /**
     * Delegates to the static isUsableContract so the instance and list filters apply one rule.
     */
    public boolean isUsable() {
        return isUsableContract(this);
    }

    /**
     * Keeps input order and returns the matches typed as MBProduct; a null list throws
     * NullPointerException.
     */
    public static List<MBProduct> filterUsable(List<MBankContract> allProducts) {
        List<MBProduct> usable = new ArrayList();
        for (MBankContract product : allProducts) {
            if (isUsableContract(product)) {
                usable.add(product);
            }
        }
        return usable;
    }

    /**
     * Same test as getTypeThreeContracts, but the result stays typed as MBankContract.
     */
    public static List<MBankContract> filterTypeThree(List<MBankContract> allProducts) {
        List<MBankContract> usable = new ArrayList();
        for (MBankContract product : allProducts) {
            if (product.isTypeThree()) {
                usable.add(product);
            }
        }
        return usable;
    }
    /** Same as {@link #filterSpecialContracts}: the deposits (types 4, -10, 7) among the contracts. */
    public static List<MBankContract> getDeposits(List<MBankContract> allProducts) {
        return filterSpecialContracts(allProducts);
    }

    /** Same as {@link #filterTypeThree}: the credits (type 3) among the contracts. */
    public static List<MBankContract> getCredits(List<MBankContract> allProducts) {
        return filterTypeThree(allProducts);
    }

    /**
     * Keeps input order; filterSpecialTypes applies the same test but returns MBProduct.
     */
    public static List<MBankContract> filterSpecialContracts(List<MBankContract> allProducts) {
        List<MBankContract> usable = new ArrayList();
        for (MBankContract product : allProducts) {
            if (product.isSpecialType()) {
                usable.add(product);
            }
        }
        return usable;
    }
    /**
     * Keeps, in input order, the contracts for which isBynSpecial holds.
     */
    public static List<MBProduct> filterBynSpecial(List<MBankContract> allProducts) {
        List<MBProduct> usable = new ArrayList();
        for (MBankContract product : allProducts) {
            if (product.isBynSpecial()) {
                usable.add(product);
            }
        }
        return usable;
    }
    /**
     * Iterates through the MBProduct interface, so getType is the only contract method this filter
     * calls.
     */
    public static List<MBProduct> filterSpecialTypes(List<MBankContract> allProducts) {
        List<MBProduct> usable = new ArrayList();
        for (MBProduct product : allProducts) {
            if (product.getType() == 4 || product.getType() == -10 || product.getType() == 7) {
                usable.add(product);
            }
        }
        return usable;
    }

    /**
     * Only type-3 contracts can pass. In Iso.BYN currency the ten listed codes pass and the
     * default returns false; in any other currency every code passes except 2000 and 4017. For
     * example, type 3 in another currency with code 4001 passes, type 3 in BYN with code 2000
     * fails, and type 4 fails whatever its currency.
     */
    public static boolean isUsableContract(MBankContract contract) {
        if (contract.isTypeThree()) {
            if (contract.getCurrency().equals(Iso.BYN.getDescription()))
                switch (contract.getProductCode()) {
                    case 4001:
                    case 4002:
                    case 4003:
                    case 4004:
                    case 4008:
                    case 4009:
                    case 4011:
                    case 4013:
                    case 4014:
                    case 4015:
                        return true;
                    default:
                        return false;
                }
            else if (!contract.hasProductCode2000() && !contract.hasProductCode4017()) return true;
        }
        return false;
    }

    /**
     * Requires the exact runtime class, so subclasses never compare equal, then compares number
     * with equals; this matches hashCode, which also uses only number.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null) return false;
        else if (MBankContract.class != obj.getClass()) return false;
        else if (this.number.equals(((MBankContract) obj).getNumber())) return true;
        return false;
    }

    @Override
    public int hashCode() {
        // A null number hashes to 0.
        return number != null ? number.hashCode() : 0;
    }

    /**
     * Passing null detaches the entity by clearing dao, after which update throws.
     */
    public void attachDaoSession(DaoSession session) {
        dao = session != null ? session.getContractDao() : null;
    }

    /**
     * Guard for every DAO-backed operation; raises DaoException instead of letting dao be
     * dereferenced while null.
     */
    public final void checkAttached() {
        if (dao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
    }

    @Override
    public void setLoadedFromCash(boolean loadedFromCashFlag) {
        this.loadedFromCash = loadedFromCashFlag;
    }

    public boolean isLoadedFromCashFlag() {
        return loadedFromCash;
    }

    /**
     * Writes all of the entity's current field values back through the attached DAO, so
     * attachDaoSession must have been called beforehand.
     */
    public void update() {
        checkAttached();
        dao.update(this);
    }

    /**
     * The equivalents of the balance in other currencies; empty when there are none.
     */
    @Override
    public List<EquivalentBean> getEquivalents() {
        return getEquivalents2();
    }

    // MBankContractDao names the columns as the card table does; the accessors below map those
    // column names onto the fields above in column order (see the constructor).

    public Long getId() {
        return contractId;
    }

    public void setId(Long id) {
        contractId = id;
    }

    public double getAmountAvailable() {
        return balance;
    }

    public void setAmountAvailable(double amountAvailable) {
        balance = amountAvailable;
    }

    public String getObjectId() {
        return number;
    }

    public void setObjectId(String objectId) {
        number = objectId;
    }

    /**
     * Reads accountNumber, the same value that getShortNumber and getBrand return.
     */
    public String getNum() {
        return accountNumber;
    }

    public void setNum(String num) {
        accountNumber = num;
    }

    public String getCustomSynonym() {
        return title;
    }

    public void setCustomSynonym(String customSynonym) {
        title = customSynonym;
    }

    public String getSynonym() {
        return alias;
    }

    public void setSynonym(String synonym) {
        alias = synonym;
    }

    /**
     * Reads note, not ibanCode, which getIbanCode and getRespClass return.
     */
    public String getIban() {
        return note;
    }

    public void setIban(String iban) {
        note = iban;
    }

    public String getContractNumberReplenishment() {
        return caption;
    }

    public void setContractNumberReplenishment(String contractNumberReplenishment) {
        caption = contractNumberReplenishment;
    }

    public String getContractNumberRedemption() {
        return label;
    }

    public void setContractNumberRedemption(String contractNumberRedemption) {
        label = contractNumberRedemption;
    }

    public String getBic() {
        return holderName;
    }

    public void setBic(String bic) {
        holderName = bic;
    }

    public String getMessageForClient() {
        return paymentCode;
    }

    public void setMessageForClient(String messageForClient) {
        paymentCode = messageForClient;
    }

    public String getRespClass() {
        return ibanCode;
    }

    public void setRespClass(String respClass) {
        ibanCode = respClass;
    }

    public String getContractDescription() {
        return maskedNumber;
    }

    public void setContractDescription(String contractDescription) {
        maskedNumber = contractDescription;
    }

    public int getCurrCodeInt() {
        return sortOrder;
    }

    public void setCurrCodeInt(int currCodeInt) {
        sortOrder = currCodeInt;
    }

    /**
     * Reads favorite, so isFavorite, isStCash and hasStCash all report this one flag.
     */
    public boolean getIsElDeposit() {
        return favorite;
    }

    public void setIsElDeposit(boolean isElDeposit) {
        favorite = isElDeposit;
    }

    /**
     * Reads openDate, so setFinishDate and setOpenDate overwrite the same value.
     */
    public Date getFinishDate() {
        return openDate;
    }

    public void setFinishDate(Date finishDate) {
        openDate = finishDate;
    }

    public String getContractExternalId() {
        return comment;
    }

    public void setContractExternalId(String contractExternalId) {
        comment = contractExternalId;
    }

    public Double getRest() {
        return rate;
    }

    public void setRest(Double rest) {
        rate = rest;
    }

    /**
     * Reads productCode, the value every product-code check above switches on.
     */
    public int getContractTypeInt() {
        return productCode;
    }

    public void setContractTypeInt(int contractTypeInt) {
        productCode = contractTypeInt;
    }

    /**
     * Reads timestamp, so setMbUserId and setTimestamp write the same field.
     */
    public long getMbUserId() {
        return timestamp;
    }

    public void setMbUserId(long mbUserId) {
        timestamp = mbUserId;
    }

    // The product view of the contract, over the same columns as MBankCard's.

    @Override
    public double getPrice() {
        // Same value as getBalance and getAmountAvailable.
        return balance;
    }

    @Override
    public String getSubtitle() {
        return number;
    }

    @Override
    public String getBrand() {
        return accountNumber;
    }

    @Override
    public void setBrand(String brand) {
        // Writes color while getBrand reads accountNumber, so a value set here is read back by
        // getColor.
        color = brand;
    }

    @Override
    public String getArticle() {
        return note;
    }

    @Override
    public void setArticle(String article) {
        // Writes title, the field getName prefers and setPropertyName also writes, while
        // getArticle reads note.
        title = article;
    }

    @Override
    public String getSku() {
        return alias;
    }

    @Override
    public String getImageUrl() {
        // Returns the currency string, the same field as getCurrency and getCurrency3.
        return currency;
    }
}
