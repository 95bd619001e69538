/*
 * Makes date-range filter rows, which are DateFilterItem instances rather than this class; its own
 * fields declare only the label and check views.
 */
package by.st.priormobile.items.history;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import by.st.priormobile.R;
import by.st.priormobile.items.history.filters.DateFilterItem;

import app.auth.DateRanges;
import app.auth.ListItem;
import app.auth.BaseListItem;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class NewDateTypeItem extends BaseListItem {

    @BindView(R.id.ic_card_name)
    public TextView isoName;

    @BindView(R.id.ic_checked_item)
    public View checkView;

    /**
     * Makes one row per range code in input order, each named by DateRanges.getName. Every row
     * gets the same Calendar and type, so all rows share one reading of the current time.
     */
    public static List<ListItem> createItems(int type, List<Integer> dates) {

        Calendar now = Calendar.getInstance();

        ArrayList<ListItem> result = new ArrayList<>();
        for (Integer range : dates) {
            result.add(new DateFilterItem(range, DateRanges.getName(range), now, type));
        }
        return result;
    }
}
