package app.auth;

/**
 * Remembers whether a screen that edits the saved payments is open, so the lists that show them
 * know to reload when it closes.
 */
public class DisplayHelper {

    private static volatile boolean flag;

    public static void setFlag(boolean value) {
        flag = value;
    }

    public static boolean getFlag() {
        return flag;
    }
}
