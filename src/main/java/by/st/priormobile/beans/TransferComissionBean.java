/*
 * Carries the commission for a transfer: a chain message id, an srn string and the amount, with
 * public fields and matching getters and setters.
 */
package by.st.priormobile.beans;

import app.auth.BeanModel;

public class TransferComissionBean implements BeanModel {

    public String chainMessageId;

    /**
     * A plain double, so it reads as 0.0 when never set and has no null state, unlike the two
     * strings.
     */
    public double comissionAmount;

    public String srn;

    public String getChainMessageId() {
        return chainMessageId;
    }

    public double getComissionAmount() {
        return comissionAmount;
    }

    public String getSrn() {
        return srn;
    }

    public void setChainMessageId(String chainMessageId) {
        this.chainMessageId = chainMessageId;
    }

    public void setComissionAmount(double comissionAmount) {
        this.comissionAmount = comissionAmount;
    }

    public void setSrn(String srn) {
        this.srn = srn;
    }
}
