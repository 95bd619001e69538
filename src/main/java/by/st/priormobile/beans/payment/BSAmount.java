/*
 * Holds a payment amount together with its limits, currency and display flags, and checks whether
 * the entered value lies within those limits. The limits are kept as strings and turned into
 * doubles by getMinAmountDouble and getMaxAmountDouble. Both fall back to per-currency defaults
 * from CurrencyUtils keyed by currencyStr, and isValid compares the parsed value against both.
 */
package by.st.priormobile.beans.payment;

import by.st.priormobile.PriorMobileApp;

import app.auth.AmountFormatter;
import app.auth.BeanModel;
import app.auth.CurrencyUtils;

public class BSAmount implements BeanModel {

    public String amountPrecision;
    public String currency;
    public String currencyStr;
    public boolean editable;
    public int id;
    public String maxAmount;
    public String minAmount;
    public String value;
    public boolean visible;

    public String getAmountPrecision() {
        return amountPrecision;
    }

    public void setAmountPrecision(String amountPrecision) {
        this.amountPrecision = amountPrecision;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getCurrencyStr() {
        return currencyStr;
    }

    public void setCurrencyStr(String currencyStr) {
        this.currencyStr = currencyStr;
    }

    public boolean isEditable() {
        return editable;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getMaxAmount() {
        return maxAmount;
    }

    public String getMinAmount() {
        return minAmount;
    }

    public String getValue() {
        return value;
    }

    public boolean getVisible() {
        return visible;
    }

    public void setMaxAmount(String maxAmount) {
        this.maxAmount = maxAmount;
    }

    public void setMinAmount(String minAmount) {
        this.minAmount = minAmount;
    }

    public void setValue(String value) {
        // Unlike the other setters, this one stores AmountFormatter.formatAmount(value) rather
        // than the argument itself, and getAmount and isValid parse that stored form.
        this.value = AmountFormatter.formatAmount(value);
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isValid() {
        double amount = AmountFormatter.parseAmount(value);
        // Both bounds are inclusive: with limits 1 and 500, values 1 and 500 pass while 500.01
        // fails.
        return amount <= getMaxAmountDouble() &&
                amount >= getMinAmountDouble();
    }

    public double getMaxAmountDouble() {
        double limitMaxAmount = CurrencyUtils.getDefaultMaxAmount(currencyStr);
        double parsedMaxAmount = AmountFormatter.parseAmountOrZero(maxAmount);
        // When parseAmountOrZero yields 0.0, the currency default replaces it; a maxAmount that
        // parses to 500 is used as is.
        return parsedMaxAmount != 0.0 ? parsedMaxAmount : limitMaxAmount;
    }

    public double getMinAmountDouble() {
        double amount = AmountFormatter.parseAmountOrZero(minAmount);
        PriorMobileApp.getAppFromCompanion().getResources();
        double defaultMinAmount = CurrencyUtils.getDefaultMinAmount(currencyStr);
        // The currency default acts as a floor: a minAmount parsed below it is raised to the
        // default, and one at or above it is kept.
        return amount < defaultMinAmount ? defaultMinAmount : amount;
    }

    public double getAmount() {
        return AmountFormatter.parseAmount(value);
    }
}
