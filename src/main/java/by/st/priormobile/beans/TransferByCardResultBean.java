/*
 * Holds seven transfer result values as public fields with plain accessors: receipt, order,
 * approval, amount, currency, transferDate and rrn. TransferByCardResultBean$$Parcelable creates
 * it through the implicit no-arg constructor and moves every field through these getters and
 * setters.
 */
package by.st.priormobile.beans;

import app.auth.BeanModel;

import java.util.Date;

public class TransferByCardResultBean implements BeanModel {
    public String receipt;
    public String order;
    public String approval;
    /**
     * Stored as a binary double, so decimal sums such as 0.1 are not held exactly.
     */
    public double amount;
    public String currency;
    public Date transferDate;
    public String rrn;
    
    public String getRrn() {
		return rrn;
	}

	public void setRrn(String rrn) {
		this.rrn = rrn;
	}

	/**
     * Номер чека
     */
	public String getReceipt() {
		return receipt;
	}
	
	/**
	 * Номер заказа
	 */
	public String getOrder() {
		return order;
	}
	
	/**
	 * Код авторизации
	 */
	public String getApproval() {
		return approval;
	}
	
	/**
	 * Сумма перевода
	 */
	public double getAmount() {
		return amount;
	}
	
	/**
	 * Валюта перевода
	 */
	public String getCurrency() {
		return currency;
	}
	
	/**
	 * Дата и время совершения перевода
	 */
	public Date getTransferDate() {
		return transferDate;
	}

	public void setAmount(double amount) {
		this.amount = amount;
	}

	public void setApproval(String approval) {
		this.approval = approval;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public void setOrder(String order) {
		this.order = order;
	}

	public void setReceipt(String receipt) {
		this.receipt = receipt;
	}

	public void setTransferDate(Date transferDate) {
		this.transferDate = transferDate;
	}
	
	
}
