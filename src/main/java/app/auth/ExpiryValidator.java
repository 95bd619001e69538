package app.auth;

import android.text.InputFilter;
import android.text.TextWatcher;

/**
 * Input field logic (card expiry date or plain text): filters and watches what is typed, and tells
 * whether the entered value is valid.
 */
public interface ExpiryValidator extends TextWatcher, InputFilter {

    boolean isValid();

    String getValue();

    /**
     * @return true when the value has been entered in full; by default, when it is valid
     */
    default boolean isComplete() {
        return isValid();
    }

    /**
     * @return true when anything has been entered
     */
    default boolean hasText() {
        String value = getValue();
        return value != null && !value.isEmpty();
    }
}
