package app.auth;

import by.st.priormobile.beans.payment.BSAmount;
import by.st.priormobile.beans.payment.BSParameter;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Server description of a payment service: the parameters to fill in, the amount, the account
 * number the payment goes to, and whether it is paid in one step ("simple").
 */
public class ServiceDetails {

    @SerializedName("serviceInfoId")
    public String serviceInfoId;

    @SerializedName("accountNumber")
    public String accountNumber;

    @SerializedName("isSimple")
    public boolean simple;

    @SerializedName("hasEquivalentService")
    public boolean equivalentService;

    @SerializedName("params")
    public List<BSParameter> params = new ArrayList<>();

    @SerializedName("amount")
    public BSAmount amount;

    @SerializedName("nextRequestType")
    public String nextRequestType;

    @SerializedName("extraInfoText")
    public String extraInfoText;

    public String getServiceInfoId() {
        return serviceInfoId;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public boolean isSimple() {
        return simple;
    }

    public boolean hasEquivalentService() {
        return equivalentService;
    }

    public List<BSParameter> getParams() {
        return params;
    }

    public BSAmount getAmount() {
        return amount;
    }

    public String getNextRequestType() {
        return nextRequestType;
    }

    public String getExtraInfoText() {
        return extraInfoText;
    }
}
