package app.auth;

/**
 * Posted on the app's event bus with an SMS code read for the open SMS-code dialog ({@code BaseMcodeDialog}).
 */
public class McodeEvent {

    private final String mcode;

    public McodeEvent(String mcode) {
        this.mcode = mcode;
    }

    public String getMcode() {
        return mcode;
    }
}
