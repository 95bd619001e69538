/*
 * Holds one payable service as Gson fills it and the payment screens use it: identifiers, a
 * display name, a tree flag, and payment details such as account, sum, currency and a name to save
 * it under. Every field is public and has a getter and setter, which BSService$$Parcelable calls
 * in a fixed order. newInstance builds an independent copy with its own handling of the two
 * payment flags.
 */
package by.st.priormobile.beans.payment;

import app.auth.AmountFormatter;
import com.google.gson.annotations.SerializedName;

public class BSService {

  public static final String B_KEY_SERVICE = "bKeyService";
  /**
   * One shared static instance with id "4609", an empty name and a null payment account; setter
   * calls on it change it for every reader.
   */
  public static final BSService TRANSFER_TO_CUSTOM_CARD_SERVICE = new BSService("4609", "", null);

  /**
   * Gson maps the JSON keys id, name and isTree onto these three fields; the unannotated fields
   * are matched by their own names.
   */
  @SerializedName("id")
  public String id;

  @SerializedName("name")
  public String name;

  @SerializedName("isTree")
  public boolean isTree;

  public int kind;

  public String selfItemId;

  public String serviceNo;

  public String contractId;

  public String paymentAccount;

  public boolean isPaymentAccountSetExternal = false;

  public String paymentAccountExternal;

  public String paymentSum;

  public String paymentCurrency;

  public String paymentNameToSave;

  public boolean isSelfFreePayment;

  public boolean isAutoPayment;

  public BSService() {
  }

  /**
   * Tree-node form: delegates with an empty account and then marks isTree true, while the
   * three-argument form leaves isTree false.
   */
  public BSService(String id, String name) {
    this(id, name, "");
    isTree = true;
  }

  public BSService(String id, String name, String paymentAccount) {
    this.id = id;
    this.name = name;
    this.paymentAccount = paymentAccount;
  }

  public String getContractId() {
    return contractId;
  }

  public String getId() {
    return id;
  }

  public int getKind() {
    return kind;
  }

  public String getName() {
    return name;
  }

  public String getPaymentAccount() {
    return paymentAccount;
  }

  public String getPaymentAccountExternal() {
    return paymentAccountExternal;
  }

  public String getPaymentCurrency() {
    return paymentCurrency;
  }

  public String getPaymentNameToSave() {
    return paymentNameToSave;
  }

  public String getPaymentSum() {
    return paymentSum;
  }

  public double getPaymentSumDouble() {
    return AmountFormatter.toDouble(paymentSum);
  }

  public String getSelfItemId() {
    return selfItemId;
  }

  public String getServiceNo() {
    return serviceNo;
  }

  public boolean getTree() {
    return isTree;
  }

  public boolean isAutoPayment() {
    return isAutoPayment;
  }

  public boolean isPaymentAccountSetExternal() {
    return isPaymentAccountSetExternal;
  }

  public boolean isSelfFreePayment() {
    return isSelfFreePayment;
  }

  public void setAutoPayment(boolean isAutoPayment) {
    this.isAutoPayment = isAutoPayment;
  }

  public void setContractId(String contractId) {
    this.contractId = contractId;
  }

  public void setId(String id) {
    this.id = id;
  }

  public void setKind(int kind) {
    this.kind = kind;
  }

  public void setName(String name) {
    this.name = name;
  }

  public void setPaymentAccount(String paymentAccount) {
    this.paymentAccount = paymentAccount;
  }

  public void setPaymentAccountExternal(String paymentAccountExternal) {
    this.paymentAccountExternal = paymentAccountExternal;
  }

  public void setPaymentAccountSetExternal(boolean isPaymentAccountSetExternal) {
    this.isPaymentAccountSetExternal = isPaymentAccountSetExternal;
  }

  public void setPaymentCurrency(String paymentCurrency) {
    this.paymentCurrency = paymentCurrency;
  }

  public void setPaymentNameToSave(String paymentNameToSave) {
    this.paymentNameToSave = paymentNameToSave;
  }

  public void setPaymentSum(String paymentSum) {
    this.paymentSum = paymentSum;
  }

  public void setSelfFreePayment(boolean isSelfFreePayment) {
    this.isSelfFreePayment = isSelfFreePayment;
  }

  public void setSelfItemId(String selfItemId) {
    this.selfItemId = selfItemId;
  }

  public void setServiceNo(String serviceNo) {
    this.serviceNo = serviceNo;
  }

  public void setTree(boolean isTree) {
    this.isTree = isTree;
  }

  /**
   * Joins name and account with a space, e.g. name "Gas" and account "123" give "Gas 123"; a null
   * part prints as "null".
   */
  @Override
  public String toString() {
    return name + " " + paymentAccount;
  }

  /**
   * Copies every field except the two payment flags into a new object, so later setter calls on
   * the copy leave the source as it was. isAutoPayment is set to true whatever the source holds,
   * and isSelfFreePayment keeps its default of false.
   */
  public static BSService newInstance(BSService source) {
    BSService copy = new BSService();
    copy.setId(source.getId());
    copy.setName(source.getName());
    copy.setTree(source.getTree());
    copy.setServiceNo(source.getServiceNo());
    copy.setPaymentAccount(source.getPaymentAccount());
    copy.setPaymentAccountExternal(source.getPaymentAccountExternal());
    copy.setSelfItemId(source.getSelfItemId());
    copy.setPaymentSum(source.getPaymentSum());
    copy.setPaymentCurrency(source.getPaymentCurrency());
    copy.setPaymentAccountSetExternal(source.isPaymentAccountSetExternal());
    copy.setContractId(source.getContractId());
    copy.setPaymentNameToSave(source.getPaymentNameToSave());
    copy.setKind(source.getKind());
    copy.setAutoPayment(true);

    return copy;
  }
}
