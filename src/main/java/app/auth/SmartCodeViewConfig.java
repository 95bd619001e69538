package app.auth;

/** Layout of a code input screen: its symbols (one per entered digit), delete button and digit keys 1-9, 0. */
public class SmartCodeViewConfig {
    public final int layoutRes;
    public final int[] symbolIds;
    public final int deleteButtonId;
    public final int[] digitButtonIds;

    public SmartCodeViewConfig(int layoutRes, int[] symbolIds, int deleteButtonId, int[] digitButtonIds) {
        this.layoutRes = layoutRes;
        this.symbolIds = symbolIds;
        this.deleteButtonId = deleteButtonId;
        this.digitButtonIds = digitButtonIds;
    }
}
