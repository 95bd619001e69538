/*
 * Looks up the position, name, new-label and divider views of a ModuleSettingItem by id, throwing
 * if any is absent or has the wrong type. unbind nulls all four fields.
 */
package by.st.priormobile.items.settings.module;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.st.priormobile.R;

public class ModuleSettingItem_ViewBinding implements Unbinder {
    public ModuleSettingItem target;

    public ModuleSettingItem_ViewBinding(ModuleSettingItem target, View source) {
        this.target = target;

        target.modulePosition = Utils.findRequiredViewAsType(source, R.id.ims_position, "field 'modulePosition'", TextView.class);
        target.moduleName = Utils.findRequiredViewAsType(source, R.id.ims_name, "field 'moduleName'", TextView.class);
        target.moduleNewLabel = Utils.findRequiredView(source, R.id.ims_new, "field 'moduleNewLabel'");
        target.divider = Utils.findRequiredView(source, R.id.ims_divider, "field 'divider'");
    }

    @Override
    public void unbind() {
        ModuleSettingItem target = this.target;
        // A second unbind throws, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.modulePosition = null;
        target.moduleName = null;
        target.moduleNewLabel = null;

        target.divider = null;
    }
}
