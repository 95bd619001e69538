package app.auth;

import java.util.ArrayList;
import java.util.List;

public class CreditRepaymentInfo {

    @JsonField("creditEarlyRepay")
    public List<RepaymentOption> creditEarlyRepay = new ArrayList<>();
    @JsonField("creditFullEarlyRepay")
    public List<RepaymentOption> creditFullEarlyRepay = new ArrayList<>();

    public List<RepaymentOption> getCreditEarlyRepay() {
        return this.creditEarlyRepay;
    }

    public List<RepaymentOption> getCreditFullEarlyRepay() {
        return this.creditFullEarlyRepay;
    }

}
