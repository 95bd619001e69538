package app.auth;

public class CardInfo {
    @JsonKey("bic")
    public String bic;
    @JsonKey("cardColor")
    public String cardColor;
    @JsonKey("cardContractNumber")
    public String cardContractNumber;
    @JsonKey("cardMaskedNumber")
    public String cardMaskedNumber;
    @JsonKey("cardRBSNumber")
    public String cardRBSNumber;
    /**
     * Numeric fields such as this stay 0 when the key is absent, so 0 cannot be told apart from a
     * missing value.
     */
    @JsonKey("cardStatus")
    public int cardStatus;
    @JsonKey("cardStatusName")
    public String cardStatusName;
    /**
     * The wire key here is "card_type", not camel case, so renaming this key breaks the mapping
     * while the field name stays free.
     */
    @JsonKey("card_type")
    public String cardType;
    @JsonKey("cardTypeName")
    public String cardTypeName;
    @JsonKey("contractCloseDate")
    public String contractCloseDate;
    @JsonKey("contractNum")
    public String contractNum;
    @JsonKey("contractNumberRedemption")
    public String contractNumberRedemption;
    @JsonKey("contractNumberReplenishment")
    public String contractNumberReplenishment;
    @JsonKey("contractTypeInt")
    public int contractTypeInt;
    @JsonKey("contractTypeName")
    public String contractTypeName;
    @JsonKey("corNonCor")
    public int corNonCor;
    @JsonKey("currCode")
    public int currCode;
    @JsonKey("currIso")
    public String currIso;
    @JsonKey("customSynonym")
    public String customSynonym;
    @JsonKey("defaultSynonym")
    public String defaultSynonym;
    @JsonKey("description")
    public String description;
    @JsonKey("expDate")
    public String expDate;
    @JsonKey("externalId")
    public String externalId;
    @JsonKey("iban")
    public String iban;
    @JsonKey("id")
    public int id;
    /**
     * Flags named "is..." arrive as ints here; callers compare them as numbers, unlike isElDeposit
     * and haveDopCards, which are booleans.
     */
    @JsonKey("isCardMain")
    public int isCardMain;
    @JsonKey("isEpin")
    public int isEpin;
    @JsonKey("isOpen")
    public int isOpen;
    @JsonKey("isLocked")
    public int isLocked;
    @JsonKey("isStCashCard")
    public int isStCashCard;
    @JsonKey("isElDeposit")
    public boolean isElDeposit;
    @JsonKey("haveDopCards")
    public boolean haveDopCards;
    @JsonKey("isVirtual")
    public int isVirtual;
    /**
     * Kept as a String although id is an int; the key is "contract_id" with an underscore.
     */
    @JsonKey("contract_id")
    public String contractId;
    @JsonKey("stCashCardContractId")
    public String stCashCardContractId;
    @JsonKey("orderValue")
    public int orderValue;
    @JsonKey("type")
    public int type;
    /**
     * Stays null when the response has no pinAttempts object, so getPinAttempts callers must check
     * for null.
     */
    @JsonKey("pinAttempts")
    public PinAttempts pinAttempts;
    @JsonKey("savings")
    public int savings;
    @JsonKey("secure3D")
    public int secure3D;
    @JsonKey("secure3DText")
    public String secure3DText;
    @JsonKey("smsNotifyText")
    public String smsNotifyText;
    @JsonKey("typeName")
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

    /**
     * Named like a boolean getter for the isElDeposit field; there is no getIsElDeposit.
     */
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
}
