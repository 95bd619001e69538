/*
 * Holds one card record as read by Gson. Each field is bound to its JSON key by @SerializedName,
 * so renaming a Java field is harmless, but changing an annotation value changes which key is
 * read. Most flags arrive as ints and two arrive as booleans. The getters return fields unchanged,
 * except getName, which chooses between the two synonym fields, and getCurrency, which repeats
 * getCurrIso.
 */
package app.auth;

import com.google.gson.annotations.SerializedName;

/**
 * There is no explicit constructor, so Gson uses the implicit no-argument one, and any key absent
 * from the JSON leaves its field at the Java default: null, 0, 0.0 or false.
 */
public class CardInfo {
    @SerializedName("bic")
    public String bic;
    @SerializedName("cardColor")
    public String cardColor;
    @SerializedName("cardContractNumber")
    public String cardContractNumber;
    @SerializedName("cardMaskedNumber")
    public String cardMaskedNumber;
    @SerializedName("cardRBSNumber")
    public String cardRBSNumber;
    /**
     * A numeric status whose display text arrives separately in cardStatusName; nothing here
     * checks that the two agree.
     */
    @SerializedName("cardStatus")
    public int cardStatus;
    @SerializedName("cardStatusName")
    public String cardStatusName;
    /**
     * The JSON key is the snake-case card_type, unlike most keys here, so the Java name differs
     * from it.
     */
    @SerializedName("card_type")
    public String cardType;
    @SerializedName("cardTypeName")
    public String cardTypeName;
    @SerializedName("contractCloseDate")
    public String contractCloseDate;
    @SerializedName("contractNum")
    public String contractNum;
    @SerializedName("contractNumberRedemption")
    public String contractNumberRedemption;
    @SerializedName("contractNumberReplenishment")
    public String contractNumberReplenishment;
    @SerializedName("contractTypeInt")
    public int contractTypeInt;
    @SerializedName("contractTypeName")
    public String contractTypeName;
    @SerializedName("corNonCor")
    public int corNonCor;
    /**
     * currCode and currIso give the currency as a number and as an ISO string; getCurrency and
     * getCurrIso both return only currIso.
     */
    @SerializedName("currCode")
    public int currCode;
    @SerializedName("currIso")
    public String currIso;
    @SerializedName("customSynonym")
    public String customSynonym;
    @SerializedName("defaultSynonym")
    public String defaultSynonym;
    @SerializedName("description")
    public String description;
    @SerializedName("expDate")
    public String expDate;
    @SerializedName("externalId")
    public String externalId;
    @SerializedName("iban")
    public String iban;
    /** Balance in the card's currency; sent where cards are listed with their funds. */
    @SerializedName("balance")
    public double balance;
    /**
     * A missing id reads as 0, which cannot be told apart from a real id of 0.
     */
    @SerializedName("id")
    public int id;
    @SerializedName("isCardMain")
    public int isCardMain;
    @SerializedName("isEpin")
    public int isEpin;
    @SerializedName("isOpen")
    public int isOpen;
    @SerializedName("isLocked")
    public int isLocked;
    @SerializedName("isStCashCard")
    public int isStCashCard;
    /**
     * One of only two boolean flags; the other flags are ints, and Gson rejects a JSON true or
     * false for an int field.
     */
    @SerializedName("isElDeposit")
    public boolean isElDeposit;
    @SerializedName("haveDopCards")
    public boolean haveDopCards;
    @SerializedName("isVirtual")
    public int isVirtual;
    /**
     * Another snake-case key, contract_id, read as a string even though id is an int.
     */
    @SerializedName("contract_id")
    public String contractId;
    @SerializedName("stCashCardContractId")
    public String stCashCardContractId;
    @SerializedName("orderValue")
    public int orderValue;
    @SerializedName("type")
    public int type;
    /**
     * Null when the key is absent, so callers of getPinAttempts must check for null.
     */
    @SerializedName("pinAttempts")
    public PinAttempts pinAttempts;
    @SerializedName("savings")
    public int savings;
    @SerializedName("secure3D")
    public int secure3D;
    @SerializedName("secure3DText")
    public String secure3DText;
    @SerializedName("smsNotifyText")
    public String smsNotifyText;
    @SerializedName("typeName")
    public String typeName;

    public int getIsStCashCard() {
        return isStCashCard;
    }

    public int getOrderValue() {
        return orderValue;
    }

    public PinAttempts getPinAttempts() {
        return pinAttempts;
    }

    public int getSavings() {
        return savings;
    }

    public int getSecure3D() {
        return secure3D;
    }

    public String getSmsNotifyText() {
        return smsNotifyText;
    }

    public int getType() {
        return type;
    }

    public int getIsVirtual() {
        return isVirtual;
    }

    public boolean isElDeposit() {
        return isElDeposit;
    }

    public boolean isHaveDopCards() {
        return haveDopCards;
    }

    public String getBic() {
        return bic;
    }

    public String getCardColor() {
        return cardColor;
    }

    public String getCardContractNumber() {
        return cardContractNumber;
    }

    public String getCardMaskedNumber() {
        return cardMaskedNumber;
    }

    public String getCardRBSNumber() {
        return cardRBSNumber;
    }

    public int getCardStatus() {
        return cardStatus;
    }

    public String getCardType() {
        return cardType;
    }

    public String getCardTypeName() {
        return cardTypeName;
    }

    public String getContractCloseDate() {
        return contractCloseDate;
    }

    public String getContractNum() {
        return contractNum;
    }

    public String getContractNumberRedemption() {
        return contractNumberRedemption;
    }

    public String getContractNumberReplenishment() {
        return contractNumberReplenishment;
    }

    public int getContractTypeInt() {
        return contractTypeInt;
    }

    public int getCorNonCor() {
        return corNonCor;
    }

    public int getCurrCode() {
        return currCode;
    }

    public String getCurrIso() {
        return currIso;
    }

    public String getCustomSynonym() {
        return customSynonym;
    }

    public String getDefaultSynonym() {
        return defaultSynonym;
    }

    public String getDescription() {
        return description;
    }

    public String getExpDate() {
        return expDate;
    }

    public String getExternalId() {
        return externalId;
    }

    public String getIban() {
        return iban;
    }

    public int getId() {
        return id;
    }

    public int getIsCardMain() {
        return isCardMain;
    }

    public int getIsEpin() {
        return isEpin;
    }

    public int getIsOpen() {
        return isOpen;
    }

    /** The name the user gave the card, or the bank's name for it. */
    public String getName() {
        // Uses customSynonym when it has at least one character; a null or empty custom name falls
        // back to defaultSynonym, which may itself be null. Example: customSynonym "" with
        // defaultSynonym "Salary" gives "Salary".
        return customSynonym != null && !customSynonym.isEmpty() ? customSynonym : defaultSynonym;
    }

    public double getBalance() {
        return balance;
    }

    /** ISO code of the card's currency. */
    public String getCurrency() {
        // Returns the same value as getCurrIso; currCode is not consulted.
        return currIso;
    }
}
