package app.auth;

import by.st.priormobile.R;
import by.st.priormobile.items.common.BaseTwoLineEditItem;

/**
 * A number field of a new autopayment (days of its period, count of payments).
 */
public class NumberEditItem extends BaseTwoLineEditItem {

    public NumberEditItem(String title, String content, int modeContent, int inputTypeMode) {
        super(title, content, modeContent, inputTypeMode);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_element_two_line_edit;
    }

    /** Checks the typed number with the validator set last. */
    public boolean validate() {
        return isValid();
    }
}
