package app.auth;

/** Layout of a lock screen and the ids of its pattern view and message. */
public class PatternScreenConfig {
    public final int layoutRes;
    public final int patternViewId;
    public final int messageViewId;

    public PatternScreenConfig(int layoutRes, int patternViewId, int messageViewId) {
        this.layoutRes = layoutRes;
        this.patternViewId = patternViewId;
        this.messageViewId = messageViewId;
    }
}
