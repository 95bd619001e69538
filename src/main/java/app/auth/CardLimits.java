package app.auth;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * The limits of a card with the conditions of changing them: whether they may be edited or only switched
 * on, and the commission charged for a change.
 */
public class CardLimits {

    @SerializedName("limits")
    private List<CardLimit> limits = new ArrayList<>();
    @SerializedName("commission")
    private double commission;
    @SerializedName("commissionCurrency")
    private String commissionCurrency;
    @SerializedName("editable")
    private boolean editable;
    @SerializedName("hideEditable")
    private boolean hideEditable;

    public List<CardLimit> getLimits() {
        return limits;
    }

    public void setLimits(List<CardLimit> limits) {
        this.limits = limits;
    }

    public double getCommission() {
        return commission;
    }

    public String getCommissionCurrency() {
        return commissionCurrency;
    }

    /** @return true when sums and counts may be changed, not only limits switched on */
    public boolean isEditable() {
        return editable;
    }

    /** @return true when the limits may only be looked at */
    public boolean isHideEditable() {
        return hideEditable;
    }

    /** @return copies of the limits, so later edits leave them as they are now */
    public List<CardLimit> copyLimits() {
        List<CardLimit> copy = new ArrayList<>();
        for (CardLimit limit : limits) {
            copy.add(limit.clone());
        }
        return copy;
    }

    /** @return true when every limit equals the one of its code in the given list and no limit is missing */
    public boolean isSameLimits(List<CardLimit> other) {
        if (other == null || other.size() != limits.size()) {
            return false;
        }
        for (CardLimit limit : limits) {
            CardLimit same = find(other, limit.getType());
            if (same == null || !limit.isSameAs(same)) {
                return false;
            }
        }
        return true;
    }

    /** @return the limits that differ from the one of their code in the given list (or have none there) */
    public List<CardLimit> getChangedLimits(List<CardLimit> original) {
        List<CardLimit> changed = new ArrayList<>();
        for (CardLimit limit : limits) {
            CardLimit before = original == null ? null : find(original, limit.getType());
            if (before == null || !limit.isSameAs(before)) {
                changed.add(limit);
            }
        }
        return changed;
    }

    private static CardLimit find(List<CardLimit> list, String type) {
        for (CardLimit limit : list) {
            if (type == null ? limit.getType() == null : type.equals(limit.getType())) {
                return limit;
            }
        }
        return null;
    }
}
