/*
 * Holds an exchange rate as parsed by Gson, where @SerializedName maps JSON keys such as
 * formattedRate onto rate; fields without the annotation take their own names. getRate and
 * getAmountSource build display strings from the raw fields, and the rest are plain accessors. The
 * cash flag starts true until a value is set.
 */
package by.st.priormobile.beans.payment;

import app.auth.AmountFormatter;
import com.google.gson.annotations.SerializedName;

public class CurrencyRateBean {
	@SerializedName("formattedRate")
	public String rate;
	@SerializedName("processingDate")
	public String processingDate;
    @SerializedName("rateDescription")
    public String rateDescription;
    public String currencySource;
    public String currencyTarget;
    @SerializedName("amountSource")
    public double amountSource;
    public boolean isStCashActive = true; // по умолчанию true
    public int stCashInactiveInfo;
	
	public String getProcessingDate() {
		return processingDate;
	}

    public void setProcessingDate(String processingDate) {
        this.processingDate = processingDate;
    }

	public String getRate() {
        // Example: rate 2.5, source USD and target BYN give "2.5 USD/BYN". A null target leaves
        // "2.5 USD/", while a null rate or source prints as null.
        return String.format("%s %s/%s", rate, currencySource, currencyTarget != null ? currencyTarget : "");
	}

    public void setRate(String rate) {
        this.rate = rate;
    }

    public String getRateDescription() {
        return rateDescription;
    }

    public void setRateDescription(String rateDescription) {
        this.rateDescription = rateDescription;
    }

    public String getAmountSource() {
        // The amount goes to AmountFormatter with 2 and 2, and its result is followed by a space
        // and the source currency.
        return String.format("%s %s", AmountFormatter.format(amountSource, 2, 2), currencySource);
    }

    public String getCurrencySource() {
        return currencySource;
    }

    public void setSourceCurrency(String currencySource) {
        this.currencySource = currencySource;
    }

    public String getCurrencyTarget() {
        return currencyTarget;
    }

    public void setTargetCurrency(String currencyTarget) {
        this.currencyTarget = currencyTarget;
    }

    public boolean isStCashActive() {
        return isStCashActive;
    }

    public void setStCashActive(boolean stCashActive) {
        isStCashActive = stCashActive;
    }

    public int getStCashInactiveInfo() {
        return stCashInactiveInfo;
    }

    public void setStCashInactiveInfo(int stCashInactiveInfo) {
        this.stCashInactiveInfo = stCashInactiveInfo;
    }
}
