/*
 * Binds the single title TextView of a ModuleSettingTitleItem by id, throwing if the layout lacks
 * it or it is not a TextView, and clears it on unbind.
 */
package by.st.priormobile.items.settings.module;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.st.priormobile.R;

public class ModuleSettingTitleItem_ViewBinding implements Unbinder {
    public ModuleSettingTitleItem target;

    public ModuleSettingTitleItem_ViewBinding(ModuleSettingTitleItem target, View source) {
        this.target = target;

        target.moduleName = Utils.findRequiredViewAsType(source, R.id.ims_title, "field 'moduleName'", TextView.class);
    }

    @Override
    public void unbind() {
        ModuleSettingTitleItem target = this.target;
        // The first unbind nulls target, so a repeat call throws instead of touching the item
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.moduleName = null;
    }
}
