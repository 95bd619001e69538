package app.auth;

import android.content.Context;
import android.text.TextUtils;

import by.st.priormobile.beans.payment.BSAmount;
import by.st.priormobile.beans.payment.BSParameter;
import by.st.priormobile.beans.payment.BSService;
import by.st.priormobile.beans.payment.BSServiceInfo;

import com.google.gson.annotations.SerializedName;

/**
 * What the server resolved a payment request (for example a scanned ERIP QR code) to: the service
 * to pay, its payment account, and the sum and currency code to pay. On the one-button pay screen
 * it also holds a chosen service with the form the server gave for it and the card to pay from.
 */
public class PaymentDetails {

    @SerializedName("serviceId")
    public String serviceId;

    @SerializedName("name")
    public String name;

    @SerializedName("account")
    public String account;

    @SerializedName("sum")
    public double sum;

    @SerializedName("currency")
    public int currency;

    public String getServiceId() {
        return serviceId;
    }

    public String getName() {
        return name;
    }

    /**
     * @return the payment account, never null
     */
    public String getAccount() {
        return account == null ? "" : account;
    }

    public double getSum() {
        return sum;
    }

    /**
     * @return the numeric ISO code of the currency
     */
    public int getCurrency() {
        return currency;
    }

    /** One-button pay: the chosen service, its form and the card (id) it is paid from. */
    private transient BSService service;
    private transient BSServiceInfo serviceInfo;
    private transient String cardId;

    public PaymentDetails() {
    }

    /** Details of a chosen service on the one-button pay screen. */
    public PaymentDetails(BSService service, BSServiceInfo serviceInfo, String cardId) {
        this.service = service;
        this.serviceInfo = serviceInfo;
        this.cardId = cardId;
        this.serviceId = service.getId();
        this.name = service.getName();
        this.account = service.getPaymentAccount();
        this.sum = service.getPaymentSumDouble();
    }

    public BSService getService() {
        return service;
    }

    public BSServiceInfo getServiceInfo() {
        return serviceInfo;
    }

    /** Id of the card the service is paid from. */
    public String getServiceKey() {
        return cardId;
    }

    /** The amount the form allows for this payment (limits, currency, whether it may be changed). */
    public BSAmount getPaymentId() {
        return serviceInfo == null ? null : serviceInfo.getAmount();
    }

    /** True when the server fixed the amount, so it may not be changed. */
    public boolean isLocked() {
        BSAmount amount = getPaymentId();
        return amount != null && !amount.isEditable();
    }

    /** True when the form shows an amount that can be set here. */
    public boolean isEditable() {
        BSAmount amount = getPaymentId();
        return amount != null && amount.getVisible();
    }

    /** True when the amount is the only thing to enter, so a plain amount dialog is enough. */
    public boolean isAmountType() {
        return serviceInfo == null || serviceInfo.getEditableTextOrIntOrDoubleTypeParamSize() == 0;
    }

    /** Sets the amount to pay. */
    public void setSum(double sum) {
        this.sum = sum;
        if (service != null) {
            service.setPaymentSum(String.valueOf(sum));
        }
    }

    /** The amount with its currency, e.g. "12.50 BYN". */
    public String getSumText() {
        String currency = service == null ? "" : service.getPaymentCurrency();
        return String.format("%s %s", AmountFormatter.formatAmount(sum, currency), currency);
    }

    /** The form's values as "name: value" lines, then the amount. */
    public String getInfoText(Context context) {
        StringBuilder text = new StringBuilder();
        if (serviceInfo != null && serviceInfo.getParams() != null) {
            for (BSParameter param : serviceInfo.getParams()) {
                if (!TextUtils.isEmpty(param.getName()) && !TextUtils.isEmpty(param.getValue())) {
                    text.append(param.getName()).append(": ").append(param.getValue()).append('\n');
                }
            }
        }
        text.append(getSumText());
        return text.toString();
    }
}
