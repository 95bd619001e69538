package app.auth;

import by.st.priormobile.beans.deposit.DepositOnlineCurrencyBean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * The terms of an online deposit type: the currencies it opens in (each with its smallest first payment) and
 * its terms in months, as the bank lists them ("3,6,12").
 */
public class ContractAttributes {

    @SerializedName("currencies")
    private List<DepositOnlineCurrencyBean> currencies;

    @SerializedName("periods")
    private String periods;

    public List<DepositOnlineCurrencyBean> getCurrencies() {
        return currencies != null ? currencies : new ArrayList<>();
    }

    public String getPeriods() {
        return periods;
    }
}
