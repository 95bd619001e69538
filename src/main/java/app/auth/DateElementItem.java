package app.auth;

import by.st.priormobile.R;
import by.st.priormobile.items.common.BaseDateItem;

import java.util.Calendar;

/**
 * List item for a date element, shown with the item_element_date layout.
 */
public class DateElementItem extends BaseDateItem
{

    public DateElementItem(String s, Calendar calendar)
    {
        super(s, calendar);
    }

    @Override
    public int getLayoutResId()
    {
        return R.layout.item_element_date;
    }
}
