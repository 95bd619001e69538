package app.auth;

/**
 * Whether a payment (a service and account) is already among the user's saved payments, and the
 * name it is saved under (empty when it is not saved).
 */
public class SelfPaymentInfo {

    private final String name;
    private final boolean existing;

    public SelfPaymentInfo(String name, boolean existing) {
        this.name = name;
        this.existing = existing;
    }

    /** Never null. */
    public String getName() {
        return name != null ? name : "";
    }

    public boolean isExisting() {
        return existing;
    }
}
