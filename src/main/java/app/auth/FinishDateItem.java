package app.auth;

import by.st.priormobile.R;
import by.st.priormobile.items.common.BaseDateItem;

/**
 * End date of a new autopayment, picked by the user (no date until then).
 */
public class FinishDateItem extends BaseDateItem {

    public FinishDateItem(String title) {
        super(title);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_element_date;
    }

    /** Checks the date with the validator set last. */
    public boolean validate() {
        return isValid();
    }
}
