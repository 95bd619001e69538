/*
 * Plain holder for three public strings (unur, bankName, bicSwift) with a getter and setter for
 * each; BankCodeBean$$Parcelable copies them into and out of a Parcel in that order.
 */
package by.st.priormobile.beans.payment.free;

public class BankCodeBean {

    public String getBankName() {
        return bankName;
    }

    public String getBicSwift() {
        return bicSwift;
    }

    public String getUnur() {
        return unur;
    }

    public String bankName;

    public String bicSwift;

    public String unur;

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setBicSwift(String bicSwift) {
        this.bicSwift = bicSwift;
    }

    public void setUnur(String unur) {
        this.unur = unur;
    }
}
