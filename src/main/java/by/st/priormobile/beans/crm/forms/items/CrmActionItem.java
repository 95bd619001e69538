/*
 * A list row that shows one FormInfo's title and carries the CrmActionType derived from that
 * form's action type id. buildItems turns a list of FormInfo into such rows, converting each id
 * through one shared CrmActionTypeConverter. bindView expects tvTitle to be bound to the ica_title
 * view of item_crm_action before it runs.
 */
package by.st.priormobile.beans.crm.forms.items;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import by.st.priormobile.R;
import by.st.priormobile.fragments.crm.forms.support.CrmActionType;

import app.auth.BaseListItem;
import app.auth.CrmActionTypeConverter;
import app.auth.Converter;
import app.auth.FormInfo;
import app.auth.ListItem;

import java.util.ArrayList;
import java.util.List;

public class CrmActionItem extends BaseListItem {

    public final FormInfo bean;

    public CrmActionType actionType;

    @BindView(R.id.ica_title)
    public TextView tvTitle;

    public CrmActionItem(FormInfo bean, CrmActionType actionType) {
        this.bean = bean;
        this.actionType = actionType;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_crm_action;
    }

    @Override
    public void bindView(Context context, View view) {
        tvTitle.setText(bean.getTitle());
    }

    public CrmActionType getActionType() {
        return actionType;
    }

    /**
     * Returns an empty list rather than null when fis is null; output order follows fis, one row
     * per entry.
     */
    public static List<ListItem> buildItems(List<FormInfo> fis) {
        List<ListItem> items = new ArrayList<>();
        final Converter<Integer, CrmActionType> typesFactory = new CrmActionTypeConverter();
        if (fis != null) {
            for (FormInfo oi : fis) {
                items.add(new CrmActionItem(oi,
                        typesFactory.convert(oi.getActionTypeId())));
            }
        }
        return items;
    }

}
