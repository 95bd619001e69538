package app.auth;

import com.google.gson.annotations.SerializedName;

/**
 * One row of a payment to repeat: its name, its value and the bank's type of the row (type 10
 * holds the amount with its currency, type 22 is kept but not shown).
 */
public class PaymentParam {

    @SerializedName("name")
    public String name;

    @SerializedName("value")
    public String value;

    @SerializedName("type")
    public int type;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public int getType() {
        return type;
    }
}
