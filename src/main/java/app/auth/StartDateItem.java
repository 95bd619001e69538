package app.auth;

import by.st.priormobile.R;
import by.st.priormobile.items.common.BaseDateItem;

import java.util.Calendar;

/**
 * Start date of a new autopayment, shown with the item_element_date layout.
 */
public class StartDateItem extends BaseDateItem
{

    public StartDateItem(String s, Calendar calendar)
    {
        super(s, calendar);
    }

    /** Checks the date with the validator set last. */
    public boolean validate()
    {
        return isValid();
    }

    @Override
    public int getLayoutResId()
    {
        return R.layout.item_element_date;
    }
}
