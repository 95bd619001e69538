/*
 * One selectable date-range option in the history filter list. It carries a range type, a string
 * resource for its label, and the from/to dates that DateRanges works out for that type from a
 * given moment. The checked flag lives in the item and is copied into the bound CheckBox, so it is
 * kept even while no view is attached.
 */
package by.st.priormobile.items.history.filters;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;

import by.st.priormobile.R;
import by.st.priormobile.fragments.history.FilterHistoryFragment;
import by.st.priormobile.utils.DateRange;

import app.auth.BaseListItem;
import app.auth.DateRanges;

import java.util.Calendar;
import java.util.Date;

public class DateFilterItem extends BaseListItem implements FilterHistoryFragment.FilterState {
    private int itemType;
    private int nameResId;
    private Date fromDate;
    private Date toDate;
    private boolean checked = false;

    @BindView(R.id.ihdf_name)
    TextView tvName;
    @BindView(R.id.ihdf_checkBox)
    CheckBox checkBox;

    /**
     * The range is worked out once from now, so the dates stay fixed for the item's lifetime. The
     * item starts checked only when type equals currentType.
     */
    public DateFilterItem(int type, int name, Calendar now, int currentType) {
        itemType = type;
        nameResId = name;
        DateRange range = DateRanges.getRange(now, type);
        fromDate = range.getStart();
        toDate = range.getEnd();
        checked = type == currentType;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_history_date_filter;
    }

    @Override
    public void setChecked(boolean enable) {
        checked = enable;
        // The view may not be bound yet, so only the flag is stored; onBind applies it later.
        if (checkBox != null) {
            checkBox.setChecked(enable);
        }
    }

    @Override
    public void bind(Context context, View convertView) {
        tvName.setText(nameResId);
    }

    @Override
    public int getType() {
        return itemType;
    }

    @Override
    public Date getDateFrom() {
        return fromDate;
    }

    @Override
    public Date getDateTo() {
        return toDate;
    }

    @Override
    public void onBind(Context context, View convertView) {
        super.onBind(context, convertView);
        // Reapplies the stored flag on every bind. checkBox is used here without a null check, so
        // it must already be bound.
        checkBox.setChecked(checked);
    }
}
