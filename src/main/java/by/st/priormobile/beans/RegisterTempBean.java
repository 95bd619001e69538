/*
 * Collects registration data for one user as public fields: phone, ident type and ids, email,
 * names, birthday, and a bank product type and number. Only getters exist, so values are set
 * through the constructor or by assigning the fields directly.
 */
package by.st.priormobile.beans;

import java.util.Calendar;

public class RegisterTempBean {
	public String mobilePhone;
	public int identType;
	public String identId;
	public String email;
	public String name;
	public String surname;
	public String secondSurname;
	public Calendar birthday;
	public String indentPersonalNumber;

	public int bankProductType;
	public String bankProductNumber;
	
	public String getBankProductNumber() {
		return bankProductNumber;
	}

	public int getBankProductType() {
		return bankProductType;
	}

	public Calendar getBirthday() {
		return birthday;
	}

	public String getEmail() {
		return email;
	}

	public String getIdentId() {
		return identId;
	}

	public int getIdentType() {
		return identType;
	}

	public String getIndentPersonalNumber() {
		return indentPersonalNumber;
	}

	public String getMobilePhone() {
		return mobilePhone;
	}

	public String getName() {
		return name;
	}

	public String getSecondSurname() {
		return secondSurname;
	}

	public String getSurname() {
		return surname;
	}

	/**
	 * RegisterTempBean$$Parcelable.read uses this constructor, so every field starts at null or 0.
	 */
	public RegisterTempBean() {
		
	}
	
	/**
	 * Sets five of the eleven fields; identId, email, name, surname, secondSurname and birthday
	 * stay null until assigned.
	 */
	public RegisterTempBean(String mobilePhone, int identType, String indentPersonalNumber, int bankProductType, String bankProductNumber) {
		super();
		this.mobilePhone = mobilePhone;
		this.identType = identType;
		this.indentPersonalNumber = indentPersonalNumber;
		this.bankProductType = bankProductType;
		this.bankProductNumber = bankProductNumber;
	}

}
