/*
 * Holds the outcome of a transfer by number: a success flag plus check and order strings, exposed
 * both as public fields and through plain getters and setters.
 */
package by.st.priormobile.beans;

import app.auth.BeanModel;

public class TransferByNumberResultBean implements BeanModel {

    public String check;

    public String order;

    /**
     * Defaults to false until set; a bean rebuilt from a parcel takes it from the stored 1 or 0.
     */
    public boolean success;

    public String getCheck() {
        return check;
    }

    public String getOrder() {
        return order;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setCheck(String check) {
        this.check = check;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
