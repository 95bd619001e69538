/*
 * Holds the settings of one automatic payment as public fields with getters and setters, and
 * stamps the current session id when created. The no-arg constructor looks up the active session
 * through the application companion, so a bean built with no active session has a null
 * userSession. The parcel wrapper copies every field that has accessors, leaving userSession and
 * reserveCards to the constructor.
 */
package by.st.priormobile.network.beans.autopayment;

import by.st.priormobile.PriorMobileApp;

import app.auth.UserSession;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class AutoPaymentCreateBean {

	/**
	 * No accessor exists; it is set only by the constructor or by direct field access.
	 */
	public String userSession;
	public double amount;
	public int periodTypeId;
	public int selectedCardId;
	public String customName;
	public String periodValue;
	public int priorityId;
	public int finishTypeId;
	public String finishValue;
	public int paymentTypeId;
	public Date startPaymentDate;
	public int safePaymentId;
	public int amountTypeId;
	public boolean sendErrorSms;
	public int currencyCode;
	/**
	 * Starts empty and has no accessors, so only direct field access fills it.
	 */
	public List<Integer> reserveCards;
	/**
	 * Starts as an empty list, but setDeltas can replace it with null, as the parcel read does for
	 * a size of -1.
	 */
	public List<Double> deltas;


	/**
	 * Reads the session at construction time, so a later login or logout does not change this
	 * bean.
	 */
	public AutoPaymentCreateBean() {
		UserSession session = PriorMobileApp.getAppFromCompanion().getActiveSession();
		userSession = session != null ? session.getSessionId() : null;
		reserveCards = new ArrayList<>();
		deltas = new ArrayList<>();
	}

	public double getAmount() {
		return amount;
	}

	public int getAmountTypeId() {
		return amountTypeId;
	}

	public int getCurrencyCode() {
		return currencyCode;
	}

	public String getCustomName() {
		return customName;
	}

	public List<Double> getDeltas() {
		return deltas;
	}

	public int getFinishTypeId() {
		return finishTypeId;
	}

	public String getFinishValue() {
		return finishValue;
	}

	public int getPaymentTypeId() {
		return paymentTypeId;
	}

	public int getPeriodTypeId() {
		return periodTypeId;
	}

	public String getPeriodValue() {
		return periodValue;
	}

	public int getPriorityId() {
		return priorityId;
	}

	public int getSafePaymentId() {
		return safePaymentId;
	}

	public int getSelectedCardId() {
		return selectedCardId;
	}

	public Date getStartPaymentDate() {
		return startPaymentDate;
	}

	public boolean isSendErrorSms() {
		return sendErrorSms;
	}

	public void setAmount(double amount) {
		this.amount = amount;
	}

	public void setAmountTypeId(int amountTypeId) {
		this.amountTypeId = amountTypeId;
	}

	public void setCurrencyCode(int currencyCode) {
		this.currencyCode = currencyCode;
	}

	public void setCustomName(String customName) {
		this.customName = customName;
	}

	/**
	 * Keeps the given list reference, so later changes to that list show through getDeltas.
	 */
	public void setDeltas(List<Double> deltas) {
		this.deltas = deltas;
	}

	public void setFinishTypeId(int finishTypeId) {
		this.finishTypeId = finishTypeId;
	}

	public void setFinishValue(String finishValue) {
		this.finishValue = finishValue;
	}

	public void setPaymentTypeId(int paymentTypeId) {
		this.paymentTypeId = paymentTypeId;
	}

	public void setPeriodTypeId(int periodTypeId) {
		this.periodTypeId = periodTypeId;
	}

	public void setPeriodValue(String periodValue) {
		this.periodValue = periodValue;
	}

	public void setPriorityId(int priorityId) {
		this.priorityId = priorityId;
	}

	public void setSafePaymentId(int safePaymentId) {
		this.safePaymentId = safePaymentId;
	}

	public void setSelectedCardId(int selectedCardId) {
		this.selectedCardId = selectedCardId;
	}

	public void setSendErrorSms(boolean sendErrorSms) {
		this.sendErrorSms = sendErrorSms;
	}

	public void setStartPaymentDate(Date startPaymentDate) {
		this.startPaymentDate = startPaymentDate;
	}
}
