package app.auth;

import com.google.gson.annotations.SerializedName;

/**
 * One limit of a card: its code (see {@code by.st.priormobile.enumes.limits.Limit}), the sum and the
 * number of operations allowed per day, and the currency of the sum. A limit is switched off when its
 * sum and count are -1.
 */
public class LimitInfo implements Cloneable {

    /** Sum and count of a switched-off limit. */
    public static final int DISABLED = -1;

    @SerializedName("type")
    private String type;
    @SerializedName("sum")
    private double sum;
    @SerializedName("count")
    private int count;
    @SerializedName("currency")
    private String currency;

    /** Set on the screen when the user toggles the limit; not part of the server data. */
    private transient boolean changed;

    /** The limit's code, e.g. "LS_RD_1D". */
    public String getType() {
        return type;
    }

    /** Same as {@link #getType()}. */
    public String getLimitType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public double getSum() {
        return sum;
    }

    public void setSum(double sum) {
        this.sum = sum;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    /** ISO name of the sum's currency, e.g. "BYN". */
    public String getCurrency() {
        return currency;
    }

    /** The currency as shown next to the sum; same as {@link #getCurrency()}. */
    public String getCurrencySymbol() {
        return currency;
    }

    public boolean isEnabled() {
        return sum >= 0 && count >= 0;
    }

    public boolean isChanged() {
        return changed;
    }

    public void setChanged(boolean changed) {
        this.changed = changed;
    }

    /** @return true when both limits have the same code, sum and count */
    public boolean isSameAs(LimitInfo other) {
        return other != null
                && (type == null ? other.type == null : type.equals(other.type))
                && Double.compare(sum, other.sum) == 0
                && count == other.count;
    }

    @Override
    public LimitInfo clone() {
        try {
            return (LimitInfo) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
