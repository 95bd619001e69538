/*
 * Models a deposit product type loaded by Gson: a code, a name, and a ContractAttributes object
 * that supplies the currency list and a comma-separated period string.
 */
package by.st.priormobile.beans.deposit;

import app.auth.BeanModel;
import app.auth.ContractAttributes;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DepositOnlineTypeBean implements BeanModel {

    @SerializedName("contractType") public String code;
    @SerializedName("contractTypeName") public String name;
    @SerializedName("elContractAttr") public ContractAttributes elContractAttr;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public List<DepositOnlineCurrencyBean> getCurrencyList() {
        // Both getCurrencyList and getPeriodList read elContractAttr, which stays null until Gson
        // or setElContractAttr fills it.
        return elContractAttr.getCurrencies();
    }

    public int[] getPeriodList() {
        return getDepositPeriodList(elContractAttr.getPeriods());
    }

    public boolean isDepositConstructor() {
        // Only the exact code "500" matches, and code must be non-null for this call.
        return code.equals("500");
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setElContractAttr(ContractAttributes elContractAttr) {
        this.elContractAttr = elContractAttr;
    }

    // parses a comma-separated list of periods
    private int[] getDepositPeriodList(String elContractAttr) {
        String[] StringPeriods = elContractAttr.split(",");
        int[] result = new int[StringPeriods.length];

        for (int i = 0; i < StringPeriods.length; i++) {
            // Each piece must be a bare integer: "3,6,12" gives [3, 6, 12], while "3, 6" makes
            // parseInt throw NumberFormatException.
            result[i] = Integer.parseInt(StringPeriods[i]);
        }
        return result;
    }
}
