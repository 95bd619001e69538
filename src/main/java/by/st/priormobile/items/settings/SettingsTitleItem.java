/*
 * Section header row that shows a title string resource in settings_group_title.
 */
package by.st.priormobile.items.settings;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import by.st.priormobile.R;

import app.auth.BaseListItem;

public class SettingsTitleItem extends BaseListItem {
    @BindView(R.id.settings_group_title)
    public TextView settingsTitle;

    public int titleRes;

    public SettingsTitleItem(final int titleRes) {
        // titleRes reaches TextView.setText as a string resource id, so it must name a string
        // resource.
        this.titleRes = titleRes;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_settings_title;
    }

    @Override
    public void bindView(Context context, View view) {
        settingsTitle.setText(titleRes);
    }

}
