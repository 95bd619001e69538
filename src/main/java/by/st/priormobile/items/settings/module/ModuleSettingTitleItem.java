/*
 * A header row in the draggable module list that shows a section title. bind tags the row view
 * with the active flag given at construction.
 */
package by.st.priormobile.items.settings.module;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import by.st.priormobile.R;

import app.auth.BaseDraggableItem;

public class ModuleSettingTitleItem extends BaseDraggableItem {

    @BindView(R.id.ims_title)
    public TextView moduleName;

    public final int titleResId;
    public final boolean active;

    public ModuleSettingTitleItem(int titleResId, boolean active) {
        this.titleResId = titleResId;
        this.active = active;
    }

    public boolean isActive() {
        return active;
    }

    @Override
    public void bind(Context context, View itemView) {
        // Stores the string "active" or "non_active" in the view's plain tag, the same slot that
        // ModuleSettingItem fills with a module type name.
        itemView.setTag(active ? "active" : "non_active");

        moduleName.setText(titleResId);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_module_setting_title;
    }

    // Titles have no drag handle
    @Override
    public int getDragViewId() {
        return 0;
    }
}
