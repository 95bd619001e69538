package by.st.priormobile.items;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import by.st.priormobile.R;

import app.auth.BaseListItem;

/**
 * Section title row of a list.
 */
public class BaseHeaderListItem extends BaseListItem {

    public final int titleRes;

    public BaseHeaderListItem(int titleRes) {
        this.titleRes = titleRes;
    }

    @Override
    public void bind(Context context, View view) {
        ((TextView) view.findViewById(R.id.igh_title)).setText(titleRes);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_geo_header;
    }
}
