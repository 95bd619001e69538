/*
 * Gson-mapped result of starting a transfer: a transfer id, a pre-payment id and typed description
 * lines. The get...String methods return the value of the first line whose type matches one of the
 * type constants, or "" when there is none. getCommissionAmount turns the commission text into a
 * number.
 */
package by.st.priormobile.network.beans.transfers.start;

import by.st.mbank_utils.beans.Iso;

import com.google.gson.annotations.SerializedName;
import app.auth.AmountFormatter;

import java.util.List;

public class StartTransferResultBean {
    /**
     * Type codes compared with DescriptionLinesBean.getType(); getValueForType is public, so other
     * codes can still be requested directly.
     */
    public static final int CARD_FROM_TYPE = 0;
    public static final int CARD_TO_TYPE = 2;
    public static final int TRANSFER_SUM_TYPE = 8;
    public static final int TRANSFER_COMMISSION_TYPE = 9;
    public static final int TRANSFER_TOTAL_SUM_TYPE = 10;
    @SerializedName("descriptionLines")
    public List<DescriptionLinesBean> descriptionLines;
    @SerializedName("transferId")
    public int transferId;
    @SerializedName("PrePaymentId")
    public int prePaymentId;

    public List<DescriptionLinesBean> getDescriptionLines() {
        return descriptionLines;
    }

    public void setDescriptionLines(List<DescriptionLinesBean> descriptionLines) {
        this.descriptionLines = descriptionLines;
    }

    public int getTransferId() {
        return transferId;
    }

    public void setTransferId(int transferId) {
        this.transferId = transferId;
    }

    public int getPrePaymentId() {
        return prePaymentId;
    }

    public void setPrePaymentId(int prePaymentId) {
        this.prePaymentId = prePaymentId;
    }

    public String getCardFromString() {
        return getValueForType(CARD_FROM_TYPE);
    }

    public String getCardToString() {
        return getValueForType(CARD_TO_TYPE);
    }

    public String getAmountString() {
        return getValueForType(TRANSFER_SUM_TYPE);
    }

    public String getCommissionString() {
        return getValueForType(TRANSFER_COMMISSION_TYPE);
    }

    /**
     * Each Iso description is removed with replaceAll, so it is treated as a regular expression;
     * for example "2.50 X", with X a description, becomes "2.50 " and then trims to "2.50" before
     * AmountFormatter.parseAmount.
     */
    public double getCommissionAmount() {
        String commission = getCommissionString();
        // Strip currency descriptions so only the number remains
        for (Iso type : Iso.values())
            commission = commission.replaceAll(type.getDescription(), "");


        return AmountFormatter.parseAmount(commission.trim());
    }

    public String getAmountAndCommissionString() {
        return getValueForType(TRANSFER_TOTAL_SUM_TYPE);
    }

    /**
     * Returns the value of the first line with a matching type; a null or empty list, or no match,
     * yields "" rather than null.
     */
    public String getValueForType(int type) {
        String result = "";
        if (descriptionLines != null && descriptionLines.size() > 0) {
            for (DescriptionLinesBean b : descriptionLines) {
                if (b.getType() == type) {
                    result = b.getValue();
                    break;
                }
            }
        }

        return result;
    }
}
