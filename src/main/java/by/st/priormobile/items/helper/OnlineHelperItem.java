/*
 * An online-helper list row that takes its label and icon from an OnlineHelperAction and exposes
 * that action through getAction.
 */
package by.st.priormobile.items.helper;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import by.st.priormobile.R;
import by.st.priormobile.enumes.helper.OnlineHelperAction;

import app.auth.BaseListItem;

public class OnlineHelperItem extends BaseListItem {

    @BindView(R.id.ifoh_icon)
    public ImageView icon;
    @BindView(R.id.ifoh_text)
    public TextView text;

    public final OnlineHelperAction action;

    public OnlineHelperItem(OnlineHelperAction action) {
        this.action = action;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_fragment_online_helper;
    }

    @Override
    public void bindView(Context context, View view) {
        text.setText(action.getStringRes());
        // Unlike HelpItem, the drawable id is applied here without a zero check.
        icon.setImageResource(action.getDrawableRes());
    }

    public OnlineHelperAction getAction() {
        return action;
    }
}
