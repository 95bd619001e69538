/*
 * Holds one step of a service payment as it is filled in: its parameters, the optional amount, the
 * target account and which request comes next. Besides plain accessors, it counts or picks
 * parameters by whether they are editable and whether they are of text, int or double type, and it
 * checks the amount's flags. Every parameter query walks params in place, so each one reflects the
 * list as it stands at call time.
 */
package by.st.priormobile.beans.payment;

import app.auth.BeanModel;

import java.util.ArrayList;
import java.util.List;

public class BSServiceInfo implements BeanModel {

    /**
     * Starts empty, but setParams and the parceler can replace it with null; the loops below need
     * it non-null.
     */
    public List<BSParameter> params = new ArrayList<BSParameter>();
    /**
     * Kept apart from params.size(); nothing in this class keeps the two in step.
     */
    public int paramCount; // количество параметров
    public String paymentAccount;
    public BSAmount amount; // сумма по счету услуги
    public String nextRequestType;
    public String serviceInfoId;
    /**
     * Defaults to an empty string rather than null.
     */
    public String extraInfoText = "";
    public int selfTransferId;
    public boolean saveToSelfPayments;

    public static final String B_KEY_SERVICE_INFO = "bKeyServiceInfo";

    public BSAmount getAmount() {
        return amount;
    }

    /**
     * Counts params that are both editable and of text, int or double type. For example, an
     * editable text, a read-only int and an editable double give 2.
     */
    public int getEditableTextOrIntOrDoubleTypeParamSize() {
        int size = 0;
        for (int i = 0; i < params.size(); i++) {
            BSParameter param = params.get(i);
            if (param.isEditable() && param.isTypeTextOrIntOrDouble()) {
                size++;
            }
        }
        return size;
    }

    /**
     * Returns the first matching param in list order, or null when none matches or the list is
     * empty.
     */
    public BSParameter getFirstEditableTextOrIntOrDoubleTypeParam() {
        for (int i = 0; i < params.size(); i++) {
            BSParameter param = params.get(i);
            if (param.isEditable() && param.isTypeTextOrIntOrDouble()) {
                return param;
            }
        }
        return null;
    }

    public String getExtraInfoText() {
        return extraInfoText;
    }

    public String getNextRequestType() {
        return nextRequestType;
    }

    public int getNotEditableParamsCount() {
        int result = 0;
        for (BSParameter param : params) {
            if (!param.isEditable()) {
                result++;
            }
        }
        return result;
    }

    public int getParamCount() {
        return paramCount;
    }

    public List<BSParameter> getParams() {
        return params;
    }

    /**
     * Scans from the end, so the last read-only param wins. Returns null when every param is
     * editable or the list is empty.
     */
    public BSParameter getLastNotEditableParam() {
        for (int i = params.size() - 1; i >= 0; i--) {
            BSParameter param = params.get(i);
            if (!param.isEditable()) {
                return param;
            }
        }
        return null;
    }

    public String getPaymentAccount() {
        return paymentAccount;
    }

    public int getSelfTransferId() {
        return selfTransferId;
    }

    public String getServiceInfoId() {
        return serviceInfoId;
    }

    /**
     * False when there is no amount; otherwise follows the amount's editable flag. checkAmount
     * gives the same result.
     */
    public boolean isAmountAvailable() {
        return amount != null && amount.isEditable();
    }

    public boolean isAmountVisible() {
        return amount != null && amount.getVisible();
    }

    public boolean isNextStepRequired() {
        // The literal is on the left, so a null nextRequestType simply yields false.
        return "ServiceInfo".equals(nextRequestType);
    }

    public boolean isSaveToSelfPayments() {
        return saveToSelfPayments;
    }

    public void setAmount(BSAmount amount) {
        this.amount = amount;
    }

    public void setExtraInfoText(String extraInfoText) {
        this.extraInfoText = extraInfoText;
    }

    public void setNextRequestType(String nextRequestType) {
        this.nextRequestType = nextRequestType;
    }

    public void setParamCount(int paramCount) {
        this.paramCount = paramCount;
    }

    public void setParams(List<BSParameter> params) {
        this.params = params;
    }

    public void setPaymentAccount(String paymentAccount) {
        this.paymentAccount = paymentAccount;
    }

    public void setSaveToSelfPayments(boolean saveToSelfPayments) {
        this.saveToSelfPayments = saveToSelfPayments;
    }

    public void setSelfTransferId(int selfTransferId) {
        this.selfTransferId = selfTransferId;
    }

    public void setServiceInfoId(String serviceInfoId) {
        this.serviceInfoId = serviceInfoId;
    }

    public boolean checkAmount() {
        return amount != null && amount.isEditable();
    }

    /**
     * Copies only serviceInfoId and nextRequestType from the edited instance and returns this.
     * Params, amount, account and the other fields are left as they were.
     */
    public BSServiceInfo update(BSServiceInfo editedServiceInfo) {
        serviceInfoId = editedServiceInfo.getServiceInfoId();
        nextRequestType = editedServiceInfo.getNextRequestType();
        return this;
    }
}
