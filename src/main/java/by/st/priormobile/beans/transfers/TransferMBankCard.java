/*
 * Holds a bank card extended with transfer data: a client-object flag and id, a transfer object
 * id, a minimum amount and response text. fromBankCard builds one from a plain MBankCard, and
 * callers then fill the transfer fields through the setters.
 */
package by.st.priormobile.beans.transfers;

import selmenix.MBankCard;

public class TransferMBankCard extends MBankCard {
    public boolean isClientObject;
    public String clientObjectId;
    public String transObjectId;
    public double minAmount;
    public String respText;

    /**
     * Creates a new card and passes each value read from a getter of the given card to the setter
     * on the same line, so the pairing shown here decides which source value lands in which field.
     * The transfer fields stay at false, null and 0.0 until they are set. A null bankCard throws
     * NullPointerException at the first getter.
     */
    public static TransferMBankCard fromBankCard(MBankCard bankCard){
        TransferMBankCard t =  new TransferMBankCard();
        t.setObjectId(bankCard.getSubtitle());
        t.setAmountAvailable(bankCard.getPrice());
        t.setEquivalents(bankCard.getEquivalentsJson());
        t.setBrand(bankCard.getColor());
        t.setArticle(bankCard.getArticle());
        t.setIsMain(bankCard.getMain());
        t.setCardPaymentSystemType(bankCard.getCardPaymentSystemType());
        t.setCurrency(bankCard.getImageUrl());
        t.setStatusCode(bankCard.getStatusCode());
        t.setExpireDate(bankCard.getExpireDate());
        t.setExternalId(bankCard.getExternalId());
        t.setType(bankCard.getType());
        t.setSynonym(bankCard.getSku());
        t.setCardContractNum(bankCard.getCardContractNum());
        t.setNum(bankCard.getBrand());
        t.setVirtual(bankCard.isVirtual());
        return t;
    }

    public double getMinAmount() {
        return minAmount;
    }

    public String getTransObjectId() {
        return transObjectId;
    }

    public boolean isClientObject() {
        return isClientObject;
    }

    public void setClientObjectId(String clientObjectId) {
        this.clientObjectId = clientObjectId;
    }

    public void setClientObject(boolean clientObject) {
        isClientObject = clientObject;
    }

    public void setMinAmount(double minAmount) {
        this.minAmount = minAmount;
    }

    public void setRespText(String respText) {
        this.respText = respText;
    }

    public void setTransObjectId(String transObjectId) {
        this.transObjectId = transObjectId;
    }

	public String getClientObjectId() {
		return clientObjectId;
	}

}
