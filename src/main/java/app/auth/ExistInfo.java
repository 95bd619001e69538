package app.auth;

/**
 * The payment name row's data on a confirmation screen: the name the transfer is saved under, and what
 * the bank said about an already saved transfer like it (an info text and its report id, and whether its
 * name is fixed).
 */
public class ExistInfo implements PaymentDataHolder {

    private String paymentText = "";
    private String infoText = "";
    private String reportId;
    private boolean nameFixed;
    private boolean nameEditable = true;
    private boolean checked;

    public void setPaymentText(String paymentText) {
        this.paymentText = paymentText;
    }

    @Override
    public String getPaymentText() {
        return paymentText;
    }

    public void setInfoText(String infoText) {
        this.infoText = infoText;
    }

    @Override
    public String getInfoText() {
        return infoText;
    }

    /** @param reportId the id of the already saved transfer */
    public void setReportId(String reportId) {
        this.reportId = reportId;
    }

    public String getReportId() {
        return reportId;
    }

    public void setNameFixed(boolean nameFixed) {
        this.nameFixed = nameFixed;
    }

    public boolean isNameFixed() {
        return nameFixed;
    }

    public void setNameEditable(boolean nameEditable) {
        this.nameEditable = nameEditable;
    }

    @Override
    public boolean isInputAllowed() {
        return nameEditable && checked;
    }

    /** Info mode while the bank reported an already saved transfer whose name can't be changed. */
    @Override
    public boolean isInfoMode() {
        return infoText != null && nameFixed;
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
