/*
 * Holds card and account details as a serializable bean with public fields, matching getters and
 * setters, a no-argument constructor and an all-fields constructor. The only logic beyond plain
 * assignment is isActive, which tests the status string. Because the fields are public, callers
 * can read or write them without going through the accessors.
 */
package selmenix;

import java.io.Serializable;
import java.util.Date;

/**
 * Java serialization needs every field type to be serializable as well, and String, Integer, Long
 * and Date all are.
 */
public class MBankAdditionalCard implements Serializable {
    public Long id;
    public String cardNumber;
    public String cardName;
	public String holderName;
	public String status;
	public Integer cardType;
	public String description;
	public Date expiryDate;
	public String accountNumber;
	public String currency;
	public String branch;
	public Integer sortOrder;
	public String token;
	public Long timestamp;
	public String displayName;
	
	/**
	 * Leaves every field null, so isActive throws until a status is set.
	 */
	public MBankAdditionalCard() { }
	
    public void setCurrency(String currency) {
        this.currency = currency;
    }
    public void setBranch(String branch) {
        this.branch = branch;
    }
    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }
    public void setExpiryDate(Date expiryDate) {
        this.expiryDate = expiryDate;
    }
    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }
    public void setId(Long id) {
        this.id = id;
    }
    public void setCardName(String cardName) {
        this.cardName = cardName;
    }
    public void setCardType(Integer cardType) {
        this.cardType = cardType;
    }
    public void setDescription(String description) {
        this.description = description;
    }
	public String getDisplayName() {
		return displayName;
	}
	public Long getTimestamp() {
		return timestamp;
	}
	public Integer getSortOrder() {
		return sortOrder;
	}
	public String getToken() {
		return token;
	}
	public String getHolderName() {
		return holderName;
	}
	public String getStatus() {
		return status;
	}
	public String getCurrency() {
		return currency;
	}
	public String getBranch() {
		return branch;
	}
	public String getAccountNumber() {
		return accountNumber;
	}
	public Date getExpiryDate() {
		return expiryDate;
	}
	public String getCardNumber() {
		return cardNumber;
	}
	public Long getId() {
		return id;
	}
	public String getCardName() {
		return cardName;
	}
	public Integer getCardType() {
		return cardType;
	}
	public String getDescription() {
		return description;
	}
	
	/**
	 * True only when status is exactly the string "9". A null status throws NullPointerException,
	 * because equals is called on the field itself.
	 */
	public boolean isActive() {
		return status.equals("9");
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}
	public void setTimestamp(Long timestamp) {
		this.timestamp = timestamp;
	}
	public void setSortOrder(Integer sortOrder) {
		this.sortOrder = sortOrder;
	}
	public void setToken(String token) {
		this.token = token;
	}
	public void setHolderName(String holderName) {
		this.holderName = holderName;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	
	/**
	 * Assigns each argument to the field of the same name with no null checks, and stores the Date
	 * reference as given.
	 */
	public MBankAdditionalCard(Long id, String cardNumber, String cardName,
			String holderName, String status, Integer cardType,
			String description, Date expiryDate, String accountNumber,
			String currency, String branch, Integer sortOrder, String token,
			Long timestamp, String displayName) {
		super();
		this.id = id;
		this.cardNumber = cardNumber;
		this.cardName = cardName;
		this.holderName = holderName;
		this.status = status;
		this.cardType = cardType;
		this.description = description;
		this.expiryDate = expiryDate;
		this.accountNumber = accountNumber;
		this.currency = currency;
		this.branch = branch;
		this.sortOrder = sortOrder;
		this.token = token;
		this.timestamp = timestamp;
		this.displayName = displayName;
	}
}
