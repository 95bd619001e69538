/*
 * Holds one web payment record as five strings: date, time, payment id, check and desc. It exposes
 * them as public fields and through getters and setters. No value is parsed or checked here, so
 * each one stays as the setter received it.
 */
package by.st.priormobile.beans;

import app.auth.BeanModel;

public class WebOplata implements BeanModel {

    /**
     * Date and time are kept as separate strings, so any joining or parsing happens in the code
     * that reads them.
     */
    public String date;

    public String paymentId;

    public String time;

    public String check;

    public String desc;

    public String getCheck() {
        return check;
    }

    public String getDate() {
        return date;
    }

    public String getDesc() {
        return desc;
    }

    public String getPaymentId() {
        return paymentId;
    }

    public String getTime() {
        return time;
    }

    public void setCheck(String check) {
        this.check = check;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setPaymentId(String paymentId) {
        this.paymentId = paymentId;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
