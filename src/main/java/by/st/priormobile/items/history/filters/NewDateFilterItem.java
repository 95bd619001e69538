/*
 * Filter row that shows the chosen date range: a title, the name of the range type, and the
 * formatted from/to dates. Tapping the row opens a list of range types, and tapping either date
 * opens a calendar picker. Each change updates the item's own rangeType and dates, refreshes the
 * labels and reports the type and both dates to the DateRangeListener. Every click handler uses
 * the Context saved in bind, so bind must run before any click.
 */
package by.st.priormobile.items.history.filters;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import by.st.priormobile.R;
import by.st.priormobile.dialogs.SelectItemDialog;
import by.st.priormobile.enumes.PriorDateFormat;
import by.st.priormobile.items.history.NewDateTypeItem;

import app.auth.BaseActivity2;
import app.auth.BaseListItem;
import app.auth.CalendarPicker;
import app.auth.CalendarUtils;
import app.auth.DateFormatUtils;
import app.auth.DateRanges;
import app.auth.ListItem;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class NewDateFilterItem extends BaseListItem {
    @BindView(R.id.ihcdfrf_title)
    TextView tvTitle;
    @BindView(R.id.ihcdfrf_card_name)
    TextView tvCardName;
    @BindView(R.id.ihcdfrf_from)
    TextView from;
    @BindView(R.id.ihcdfrf_to)
    TextView to;
    @BindView(R.id.dateContainer)
    LinearLayout dateContainer;
    private DateRangeListener listener;
    private int rangeType;
    private Date fromDate;
    private Date toDate;
    /**
     * Saved in bind and used for the dialogs, string lookups and the cast to BaseActivity2 that
     * supplies the picker's fragment manager.
     */
    private Context context;
    /**
     * Type ids handed to NewDateTypeItem.createItems, together with the current rangeType, to
     * build the dialog choices.
     */
    private List<Integer> typeIds;
    public NewDateFilterItem(int rangeType, DateRangeListener listener, Date fromDate, Date toDate, List<Integer> typeIds) {
        this.rangeType = rangeType;
        this.listener = listener;
        this.fromDate = fromDate;
        this.toDate = toDate;
        this.typeIds = typeIds;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_history_choose_date_form_range_filter;
    }

    @Override
    public void bind(Context context, View convertView) {
        this.context = context;
        tvTitle.setText(R.string.checks_filter_date);
        tvCardName.setText(context.getResources().getString(DateRanges.getNameResId(rangeType)));
        from.setText(DateFormatUtils.format(fromDate, PriorDateFormat.HISTORY_FILTER.getFormat()));
        to.setText(DateFormatUtils.format(toDate, PriorDateFormat.HISTORY_FILTER.getFormat()));

        // Visibility is also recomputed after a type is picked from the dialog, not only on bind.
        updateDateVisibility();
    }

    @OnClick(R.id.ihcdfrf_root_layout)
    public void onCardLayoutClicked() {
        List<ListItem> items = NewDateTypeItem.createItems(rangeType, typeIds);
        SelectItemDialog dialog = new SelectItemDialog(context, R.string.checks_filter_date_choose, items, new SelectItemDialog.OnItemSelectedListener() {
            @Override
            public void onItemSelected(ListItem item) {
                // A choice that is not a DateFilterItem, or a null listener, leaves the state and
                // labels untouched.
                if (listener != null && item instanceof DateFilterItem) {
                    rangeType = ((DateFilterItem) item).getType();
                    // The dates are recomputed here from DateRanges for the new type rather than
                    // read from the selected item, whose own dates were fixed when it was built.
                    fromDate = DateRanges.getRange(rangeType).getStart();
                    toDate = DateRanges.getRange(rangeType).getEnd();
                    tvCardName.setText(context.getResources().getString(DateRanges.getNameResId(rangeType)));
                    from.setText(DateFormatUtils.format(fromDate, PriorDateFormat.HISTORY_FILTER.getFormat()));
                    to.setText(DateFormatUtils.format(toDate, PriorDateFormat.HISTORY_FILTER.getFormat()));
                    listener.onDateRangeChanged(rangeType, fromDate, toDate);
                    updateDateVisibility();
                }
            }
        });
        dialog.show();
    }


    @OnClick(R.id.ihcdfrf_from)
    public void onClickFrom() {
        Calendar fromCalendar = Calendar.getInstance();
        fromCalendar.setTime(this.fromDate);

        CalendarPicker calendarPicker = new CalendarPicker(fromCalendar) {
            @Override
            public void onDateSet(Calendar calendar) {
                super.onDateSet(calendar);
                // fromDate is changed in place with setTime, so any other holder of the same Date
                // object also sees the new value.
                fromDate.setTime(calendar.getTime().getTime());
                // A future date is pulled back to the current moment. For example, picking
                // tomorrow leaves fromDate at now before the day adjustment below.
                fromDate = clampToNow(fromDate);
                // The stored value becomes the time returned by CalendarUtils.withStartOfDay for
                // the picked calendar and the clamped date.
                fromDate.setTime(CalendarUtils.withStartOfDay(calendar, fromDate).getTime());
                from.setText(DateFormatUtils.format(fromDate, PriorDateFormat.HISTORY_FILTER.getFormat()));
                // a manually picked date switches to range type 7
                rangeType = 7;
                tvCardName.setText(context.getResources().getString(DateRanges.getNameResId(rangeType)));
                // Only the from date changed; the existing toDate is reported as it was.
                listener.onDateRangeChanged(rangeType, fromDate, toDate);
            }
        };
        BaseActivity2 activity = (BaseActivity2)context;
        // The cast requires the Context saved in bind to be a BaseActivity2.
        calendarPicker.show(activity.getSupportFragmentManager());
    }

    @OnClick(R.id.ihcdfrf_to)
    public void onClickTo() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(this.toDate);

        final CalendarPicker picker = new CalendarPicker(calendar) {
            @Override
            public void onDateSet(Calendar calendar) {
                super.onDateSet(calendar);
                // Mirrors onClickFrom: the picked time is written into toDate in place, clamped to
                // now, then replaced by the result of CalendarUtils.withEndOfDay.
                toDate.setTime(calendar.getTime().getTime());
                toDate = clampToNow(toDate);
                toDate.setTime(CalendarUtils.withEndOfDay(calendar, toDate).getTime());
                to.setText(DateFormatUtils.format(toDate, PriorDateFormat.HISTORY_FILTER.getFormat()));
                rangeType = 7;
                tvCardName.setText(context.getResources().getString(DateRanges.getNameResId(rangeType)));
                listener.onDateRangeChanged(rangeType, fromDate, toDate);
            }
        };
        BaseActivity2 activity = (BaseActivity2)context;
        picker.show(activity.getSupportFragmentManager());
    }

    /**
     * Mutates and returns the same Date; a time at or before now is left as it is. For example,
     * with now at 12:00 and date at 15:00 the same day, date becomes 12:00.
     */
    private Date clampToNow(Date date) {
        Date now = new Date();
        if (date.getTime() > now.getTime()) {
            date.setTime(now.getTime());
        }
        return date;
    }

    private void updateDateVisibility() {
        // range type 6 shows no from/to dates
        if (rangeType == 6) {
            dateContainer.setVisibility(View.GONE);
        } else {
            dateContainer.setVisibility(View.VISIBLE);
        }
    }

    public interface DateRangeListener {
        void onDateRangeChanged(int type, Date from, Date to);
    }
}
