/*
 * Turns CRM messages into list rows showing a date, the text and a status whose colour depends on
 * its value. toItems wraps each message, and bindView fills the three TextViews assigned by
 * CrmMessageItem_ViewBinding. The status view's own tag remembers its original colours so that
 * reused rows can be reset.
 */
package by.st.priormobile.items.crm;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import by.st.priormobile.R;
import by.st.priormobile.enumes.PriorDateFormat;

import app.auth.DateFormatUtils;
import app.auth.AttributeColorResolver;
import app.auth.BaseListItem;
import app.auth.CrmMessage;

import java.util.ArrayList;
import java.util.List;

public class CrmMessageItem extends BaseListItem {
    public CrmMessage message;

    /**
     * Builds one item per message in list order; a null list yields an empty list rather than
     * null.
     */
    public static List<CrmMessageItem> toItems(List<CrmMessage> messages) {
        return new ArrayList<CrmMessageItem>() {{
            if (messages != null) {
                for (CrmMessage message :
                        messages) {
                    add(new CrmMessageItem(message));
                }
            }
        }};
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_crm_message;
    }

    /**
     * Private, so outside this class items are made only through toItems.
     */
    private CrmMessageItem(CrmMessage message) {
        this.message = message;
    }

    @Override
    public void bindView(Context context, View view) {
        tvDate.setText(DateFormatUtils.format(message.getDate(), PriorDateFormat.NEWS_DATE.getFormat()));
        tvInfo.setText(message.getText());
        // Status must be non-null here. Only these two exact strings change the colour; any other
        // status shows the layout's default text colour.
        if (tvStatus.getTag(R.id.icrmm_status) == null) {
            tvStatus.setTag(R.id.icrmm_status, tvStatus.getTextColors());
        }
        if (message.getStatus().equals("Согласен")) {
            tvStatus.setTextColor(AttributeColorResolver.resolveColor(context, R.attr.colorPriorPositive));
        } else if (message.getStatus().equals("Не согласен")) {
            tvStatus.setTextColor(AttributeColorResolver.resolveColor(context, R.attr.colorPriorNegative));
        } else {
            // Restoring from the saved tag undoes a colour left by an earlier message when this
            // view is reused for a row with a different status.
            tvStatus.setTextColor((ColorStateList) tvStatus.getTag(R.id.icrmm_status));
        }
        tvStatus.setText(message.getStatus());
    }

    @BindView(R.id.icrmm_date)
    public TextView tvDate;
    @BindView(R.id.icrmm_text)
    public TextView tvInfo;
    @BindView(R.id.icrmm_status)
    public TextView tvStatus;

    public CrmMessage getMessage() {
        return message;
    }
}
