/*
 * A draggable list row for one module setting, showing the module's name and either its 1-based
 * position or an optional new label. createItems turns an array of beans into rows in array order,
 * all with the same numbering and highlight flags. bind tags the row view with the module type's
 * name and stores the view for getItemView. isNewLabelVisible reads the label state that the last
 * bind left behind.
 */
package by.st.priormobile.items.settings.module;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import by.st.priormobile.R;
import by.st.priormobile.beans.ModuleSettingBean;

import app.auth.AttributeColorResolver;
import app.auth.BaseDraggableItem;
import app.auth.ListItem;

import java.util.ArrayList;
import java.util.List;

public class ModuleSettingItem extends BaseDraggableItem {

    public static List<ListItem> createItems(ModuleSettingBean[] modules, boolean showNumbers, boolean showNew){
        List<ListItem> items = new ArrayList<>(modules.length);

        for (int i = 0; i < modules.length; ){
            // ++i runs after modules[i] is read, so index 0 gets position 1; for example, three
            // beans get positions 1, 2 and 3. The loop header has no increment because it happens
            // here.
            items.add(new ModuleSettingItem(modules[i], ++i, showNumbers, showNew));
        }

        return items;
    }

    @BindView(R.id.ims_position)
    public TextView modulePosition;
    @BindView(R.id.ims_name)
    public TextView moduleName;
    @BindView(R.id.ims_new)
    public View moduleNewLabel;

    @BindView(R.id.ims_divider)
    public View divider;

    public final ModuleSettingBean bean;
    public final int position;

    public final boolean numbered;
    public final boolean highlightNew;

    public View itemView;

    public ModuleSettingItem(ModuleSettingBean bean, int position, boolean showNumbers, boolean showNew) {
        this.bean = bean;
        this.position = position;
        numbered = showNumbers;
        highlightNew = showNew;
    }

    public ModuleSettingBean getBean() {
        return bean;
    }

    @Override
    public void bind(Context context, View itemView) {
        this.itemView = itemView;
        // The tag is the type's enum constant name, so it identifies the module whatever its
        // position.
        itemView.setTag(bean.getType().name());
        moduleNewLabel.setVisibility(View.INVISIBLE);

        if(numbered){
            // Numbered rows never show the new label, because it was hidden above and only the
            // other branch makes it visible.
            modulePosition.setText(String.valueOf(position));
            modulePosition.setVisibility(View.VISIBLE);

            moduleName.setTextColor(AttributeColorResolver.resolve(context, R.attr.colorPriorPrimaryText));
        } else {
            // Unnumbered rows keep the position view's space but hide it, and take the inactive
            // text colour.
            modulePosition.setVisibility(View.INVISIBLE);

            if(highlightNew) {
                // The label is hidden at the start of bind and made visible here only for new
                // modules, so a reused view does not keep its earlier visibility.
                if(bean.isNew()) {
                    moduleNewLabel.setVisibility(View.VISIBLE);
                }
            }

            moduleName.setTextColor(AttributeColorResolver.resolve(context, R.attr.colorPriorInactiveText));
        }

        moduleName.setText(bean.getType().getModuleNameId());
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_module_setting;
    }

    @Override
    public int getDragViewId() {
        return R.id.ims_drag_view;
    }

    public View getItemView() {
        return itemView;
    }

    public boolean isNewLabelVisible(){
        // Reads the view's current state rather than the bean, so the answer reflects the flags
        // and bean used in the last bind.
        return moduleNewLabel.getVisibility() == View.VISIBLE;
    }
}
