package app.auth;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import by.st.priormobile.R;
import by.st.priormobile.enumes.PriorDateFormat;

import java.util.Date;

/**
 * First row of a page of rates: when the rates were set. The national bank's rates are set per day, so
 * their row shows the date only.
 */
public class CurrencyRateHeaderItem extends BaseListItem {

    public final Date updateTime;
    public final boolean isNationalBank;

    public CurrencyRateHeaderItem(Date updateTime) {
        this(updateTime, false);
    }

    public CurrencyRateHeaderItem(Date updateTime, boolean isNationalBank) {
        this.updateTime = updateTime;
        this.isNationalBank = isNationalBank;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_currency_rate_header;
    }

    @Override
    public void bindView(Context context, View view) {
        TextView updateTimeView = view.findViewById(R.id.icrh_update_time);
        if (updateTime == null) {
            // rates without a date: the row stays empty
            updateTimeView.setText(null);
            return;
        }
        PriorDateFormat format = isNationalBank ? PriorDateFormat.CURRENCY_NB_UPDATED_DATE_SHOW : PriorDateFormat.CURRENCY_UPDATED_DATE_SHOW;
        updateTimeView.setText(context.getString(R.string.currency_updated_at, DateFormatUtils.format(updateTime, format.getFormat())));
    }
}
