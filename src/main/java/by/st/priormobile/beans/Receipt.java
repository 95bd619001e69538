/*
 * Holds the outcome of a payment as strings: number, sum, currency, receipt text, payment id,
 * client name, and an error message whose presence marks failure.
 */
package by.st.priormobile.beans;

public class Receipt {

	public String number;
	public String sum;
	public String currency;
	public String errorMessage;
	/**
	 * Starts as an empty string, unlike the other fields, with the no-arg constructor; the full
	 * constructor overwrites it with whatever it is given.
	 */
	public String paymentId = "";

	public String getCurrency() {
		return currency;
	}

	public String getErrorMessage() {
		return errorMessage;
	}

	public String getName() {
		return name;
	}

	public String getNumber() {
		return number;
	}

	public String getPaymentId() {
		return paymentId;
	}

	public String getReceiptText() {
		return receiptText;
	}

	public String getSum() {
		return sum;
	}

	/**
	 * Success means errorMessage is null, so even an empty string counts as failure.
	 */
	public boolean isPaymentSuccessful() {
		return errorMessage == null;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	public void setPaymentId(String paymentId) {
		this.paymentId = paymentId;
	}

	public void setReceiptText(String receiptText) {
		this.receiptText = receiptText;
	}

	public void setSum(String sum) {
		this.sum = sum;
	}

	public String name;
	public String receiptText;

	/**
	 * clientName is stored as name and currencyLetter as currency.
	 */
	public Receipt(String paymentId, String clientName, String number, String sum, String receiptText, String currencyLetter, String errorMessage) {
		super();
		this.paymentId = paymentId;
		this.name = clientName;
		this.number = number;
		this.sum = sum;
		this.receiptText = receiptText;
		this.currency = currencyLetter;
		this.errorMessage = errorMessage;
	}

	public Receipt() {

	}

}
