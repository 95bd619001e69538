/*
 * Mutable holder for a free-form payment: a double amount, an int id and twelve string fields,
 * each with a getter and setter. The fields are also public, so code can read or assign them
 * directly without going through the accessors. FreePaymentBean$$Parcelable copies every field
 * through these accessors in a fixed order, so adding or removing a field here also needs a
 * matching write line and read line there, at the same position in both.
 */
package by.st.priormobile.beans.payment.free;

public class FreePaymentBean {

    /**
     * Сумма платежа.
     */
    public double amount;

    /**
     * Назначение платежа.
     */
    public String naznText;

    /**
     * The string fields start as null and stay null until set; Parcel.writeString and readString
     * carry null through unchanged.
     */
    public String clientAddress;

    public String passportNum;

    public String clientName;

    public String corrAccount;

    public String corrMfo;


    public String unn;

    public String getPassportNum() {
        return passportNum;
    }

    public String passportRuvd;

    public String passportDate;

    public String name;

    public String correspondent;

    public String currency;

    /**
     * A primitive int, so an id that was never set reads as 0 rather than null.
     */
    public int id;

    public double getAmount() {
        return amount;
    }

    public String getNaznText() {
        return naznText;
    }

    public String getClientAddress() {
        return clientAddress;
    }

    public String getClientName() {
        return clientName;
    }

    public String getCorrAccount() {
        return corrAccount;
    }

    public String getCorrMfo() {
        return corrMfo;
    }

    /**
     * No check is made, so any double, including a negative value or NaN, is stored as given.
     */
    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setCorrMfo(String corrMfo) {
        this.corrMfo = corrMfo;
    }

    public void setClientName(String clientName) {
        this.clientName = clientName;
    }

    public void setPassportRuvd(String passportRuvd) {
        this.passportRuvd = passportRuvd;
    }

    public void setClientAddress(String clientAddress) {
        this.clientAddress = clientAddress;
    }

    public void setPassportNum(String passportNum) {
        this.passportNum = passportNum;
    }

    public void setUnn(String unn) {
        this.unn = unn;
    }

    public void setCorrAccount(String corrAccount) {
        this.corrAccount = corrAccount;
    }

    public void setNaznText(String naznText) {
        this.naznText = naznText;
    }

    public String getUnn() {
        return this.unn;
    }

    public String getPassportDate() {
        return this.passportDate;
    }

    public String getPassportRuvd() {
        return this.passportRuvd;
    }

    public String getName() {
        return this.name;
    }

    public String getCorrespondent() {
        return this.correspondent;
    }

    public String getCurrency() {
        return this.currency;
    }

    public int getId() {
        return this.id;
    }

    /**
     * passportDate is held as a plain string; no date format is parsed or checked here.
     */
    public void setPassportDate(String passportDate) {
        this.passportDate = passportDate;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCorrespondent(String correspondent) {
        this.correspondent = correspondent;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setId(int id) {
        this.id = id;
    }
}
