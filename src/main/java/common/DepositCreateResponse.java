package common;

import com.google.gson.annotations.SerializedName;

/**
 * The result of opening a deposit online: the new contract's number, or that the bank will open it later.
 */
public class DepositCreateResponse {

    @SerializedName("contractNum")
    private String contractNum;

    @SerializedName("delay")
    private boolean delay;

    public String getContractNum() {
        return contractNum;
    }

    public boolean isDelay() {
        return delay;
    }
}
