/*
 * Settings row with a title and an optional count badge; tapping it opens the modules settings
 * screen in the activity's content frame.
 */
package by.st.priormobile.items.settings;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import by.st.priormobile.R;
import by.st.priormobile.fragments.modules.ModulesSettingsFragment;

import app.auth.FragmentNavigator;
import app.auth.BaseListItem;
import app.auth.BaseActivity2;

public class SettingsNotifyItem extends BaseListItem {
    @BindView(R.id.settings_name)
    public TextView settingsName;
    @BindView(R.id.settings_desktop_notify_count)
    public TextView notifyCountText;

    public View itemView;
    public final int titleRes;
    public final int count;

    public SettingsNotifyItem(final int titleRes, final int count) {
        this.titleRes = titleRes;
        this.count    = count;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_settings_notify;
    }

    @Override
    public void bindView(final Context context, View view) {
        // Stored so getItemView can return the row last bound.
        itemView = view;
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The context given to bindView must be a BaseActivity2; the cast happens at tap
                // time, so a wrong context fails only when the row is clicked.
                FragmentNavigator.showFragment(((BaseActivity2)context).getFragmentManagerCompat(), R.id.amaz_content_frame, ModulesSettingsFragment.newInstance(), ModulesSettingsFragment.TAG);
            }
        });

        settingsName.setText(titleRes);
        // For example, count 3 shows the badge with text 3, while 0 or a negative count hides it
        // with GONE so it takes no space.
        if (count > 0) {
            notifyCountText.setVisibility(View.VISIBLE);
            notifyCountText.setText(String.valueOf(count));
        } else
            notifyCountText.setVisibility(View.GONE);
    }

    public View getItemView() {
        return itemView;
    }

}
