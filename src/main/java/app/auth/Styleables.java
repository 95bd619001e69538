package app.auth;

import by.st.priormobile.R;

/**
 * Attribute arrays of the custom views, taken from R.styleable (res/values/attrs_uikit.xml). The
 * views read attributes by index, so each array's order (ascending attribute id) must stay as the
 * views expect it.
 */
public final class Styleables {
    /** 0 background, 1 hint, 2 text, 3 input type, 4 max length, 5 divider, 6 single line, 7 title. */
    public static final int[] MBEditText = R.styleable.MBEditText;
    /** 0 IME action, 1 allowed characters, 2 hint, 3 strength view enabled. */
    public static final int[] PasswordInputView = R.styleable.PasswordInputView;
    /** 0 text shown when there are no cards. */
    public static final int[] ProductChoosePaymentView = R.styleable.ProductChoosePaymentView;
    /** 0 active colour, 1 complete colour, 2 error colour, 3 inactive colour, 4 segment count. */
    public static final int[] PinInputView = R.styleable.PinInputView;
    /** 0 inactive colour, 1 active colour, 2 gap size, 3 segment count. */
    public static final int[] SegmentedProgressBar = R.styleable.SegmentedProgressBar;

    private Styleables() {
    }
}
