/*
 * Shows a CRM form entry as a list row whose content is built at bind time. The item keeps a
 * wrapper and an integer type, FormBuilder assembles a table of the date, form name and status,
 * and that table replaces whatever the container held. The type picks both the layout and an
 * optional icon, and the draft and proposal ids that get an icon are the same two that select the
 * full layout. CrmFormItem_ViewBinding must assign itemIcon and tableContainer before bindView
 * runs.
 */
package by.st.priormobile.items.crm.forms;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import by.st.priormobile.R;
import by.st.priormobile.beans.crm.forms.items.CrmFormItemBean;
import by.st.priormobile.network.wrappers.crm.CrmFormItemWrapper;

import app.auth.DateFormatUtils;
import app.auth.ListItem;
import app.auth.Converter;
import app.auth.DefaultConverter;
import app.auth.TextFieldValue;
import app.auth.BaseListItem;
import app.auth.FormBuilder;
import app.auth.FieldValue;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CrmFormItem extends BaseListItem {
    public final CrmFormItemWrapper wrapper;
    public int type;

    public CrmFormItem(CrmFormItemWrapper wrapper, int type) {
        this.wrapper = wrapper;
        this.type = type;
    }

    /**
     * Every wrapper gets the same type; a null list gives an empty list, and the order is kept.
     */
    public static List<ListItem> toItems(List<CrmFormItemWrapper> wrappers, int type) {
        List<ListItem> items = new ArrayList<>();
        if (wrappers != null) {
            for (CrmFormItemWrapper wrapper : wrappers) {
                items.add(new CrmFormItem(wrapper, type));
            }
        }
        return items;
    }

    @Override
    public int getLayoutId() {
        // Types that have an icon (order, draft) use the full layout
        return type == CrmFormItemBean.PROPOSAL_BEAN_ID ||
                type == CrmFormItemBean.DRAFT_BEAN_ID
                ? R.layout.item_crm_form
                : R.layout.item_crm_form_flat;
    }

    @Override
    public void bindView(Context context, View view) {
        // A new FormBuilder is made on each bind, so the table is rebuilt from the current wrapper
        // every time.
        FormBuilder formBuilder = new FormBuilder(context);

        // Only the date goes through DateFormatter; the form name and status use DefaultConverter.
        formBuilder.addBoundField(wrapper, "dateDescription",
                R.style.PriorTextView_PrimaryText_Large,
                new DateFormatter(),
                new FieldValue<>(wrapper.getDateDescription()));

        formBuilder.addBoundField(wrapper, "formName",
                R.style.PriorTextView_SecondaryText_Normal,
                new DefaultConverter<>(),
                new TextFieldValue(wrapper.getFormName()));

        formBuilder.addBoundField(wrapper, "status",
                R.style.PriorTextView_PrimaryText_Normal,
                new DefaultConverter<>(),
                new TextFieldValue(wrapper.getStatus()));


        LinearLayout table = formBuilder.build();
        // Clearing first matters for reused rows, because without it each bind would add another
        // table beside the old one.
        tableContainer.removeAllViews();
        tableContainer.addView(table);

        // IconResolver returns null for any type other than the draft and proposal ids; such a
        // type hides the icon with GONE and skips setImageResource, so the old image stays but is
        // not shown.
        Integer icon = new IconResolver().convert(type);
        itemIcon.setVisibility(icon == null ? View.GONE : View.VISIBLE);
        if (icon != null) {
            itemIcon.setImageResource(icon);
        }
    }

    public CrmFormItemBean getItemBean() {
        return CrmFormItemWrapper.unwrap(wrapper);
    }

    @BindView(R.id.itemIcon)
    public ImageView itemIcon;

    @BindView(R.id.tableContainer)
    public FrameLayout tableContainer;

    /**
     * Formats dates as a two-digit day, abbreviated month, four-digit year and 24-hour hours and
     * minutes, using DateFormatUtils.
     */
    public static class DateFormatter implements Converter<Date, String> {

        @Override
        public String convert(Date from) {
            return DateFormatUtils.format(from, "dd MMM yyyy HH:mm");
        }
    }

    public static class IconResolver implements Converter<Integer, Integer> {
        /**
         * The static block puts two entries, draft to ic_draft and proposal to ic_order; a lookup
         * of any other key returns null.
         */
        public static final Map<Integer, Integer> iconMap = new HashMap<>();

        static {
            iconMap.put(CrmFormItemBean.DRAFT_BEAN_ID, R.drawable.ic_draft);
            iconMap.put(CrmFormItemBean.PROPOSAL_BEAN_ID, R.drawable.ic_order);
        }

        @Override
        public Integer convert(Integer from) {
            return iconMap.get(from);
        }
    }
}
