package app.auth;

/**
 * The payment name row's data on the credit repayment confirmation: the name the transfer is saved under,
 * and what the bank said about an already made transfer like it (its message and id, whether it has been
 * processed, and whether its name may still be edited).
 */
public class ExistingTransferInfo implements PaymentDataHolder {

    private String paymentText = "";
    private String message = "";
    private boolean processed;
    private boolean editable = true;
    private String transferId;
    private boolean checked;

    public void setPaymentText(String paymentText) {
        this.paymentText = paymentText;
    }

    @Override
    public String getPaymentText() {
        return paymentText;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public String getInfoText() {
        return message;
    }

    public void setProcessed(boolean processed) {
        this.processed = processed;
    }

    public boolean isProcessed() {
        return processed;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public void setTransferId(String transferId) {
        this.transferId = transferId;
    }

    public String getTransferId() {
        return transferId;
    }

    @Override
    public boolean isInputAllowed() {
        return editable && checked;
    }

    /** Info mode once the bank reported the transfer as already processed. */
    @Override
    public boolean isInfoMode() {
        return message != null && processed;
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
