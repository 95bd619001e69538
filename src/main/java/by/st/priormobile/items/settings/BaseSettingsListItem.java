/*
 * List row with a title and a click action: the constructor stores both, and bindView, run once
 * the @BindView fields are filled, puts the title in settingsTitle and the listener on rootLayout.
 */
package by.st.priormobile.items.settings;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import by.st.priormobile.R;

import app.auth.ProxyFactory;
import app.auth.Preconditions2;
import app.auth.BaseListItem;

public class BaseSettingsListItem extends BaseListItem {
    @BindView(R.id.rootLayout)
    public View rootLayout;
    @BindView(R.id.settingsTitle)
    public TextView settingsTitle;

    public View.OnClickListener clickListener;
    public String title;

    public BaseSettingsListItem(final String title, final View.OnClickListener clickListener) {
        Preconditions2.requireNotNull(title, "Title must not be null");
        this.title = title;
        // A null listener is replaced by one that ProxyFactory builds for View.OnClickListener, so
        // bindView does not pass the caller's null to rootLayout.
        if (clickListener == null)
            this.clickListener = (View.OnClickListener) new ProxyFactory().createProxy(View.OnClickListener.class);
        else
            this.clickListener = clickListener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_base_setting;
    }

    @Override
    public void bindView(Context context, View view) {
        rootLayout.setOnClickListener(clickListener);
        settingsTitle.setText(title);
    }
}
