/*
 * Assigns the title, MaterialEditText content, divider and icon views of a BaseTwoLineEditItem
 * row, found by id in the row view, and clears them again on unbind. The binding keeps the item
 * until unbind is called. A second unbind throws IllegalStateException because the target is
 * already null.
 */
package by.st.priormobile.items.common;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.st.priormobile.R;

import com.rengwuxian.materialedittext.MaterialEditText;

public class BaseTwoLineEditItem_ViewBinding implements Unbinder {
    public BaseTwoLineEditItem target;

    public BaseTwoLineEditItem_ViewBinding(BaseTwoLineEditItem target, View source) {
        this.target = target;

        target.tvHeader = Utils.findRequiredViewAsType(source, R.id.ietle_title, "field 'tvHeader'", TextView.class);
        // The lookup checks the view against MaterialEditText, matching the field's declared type.
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.ietle_text, "field 'tvContent'", MaterialEditText.class);
        target.divider = Utils.findRequiredView(source, R.id.ietle_divider, "field 'divider'");
        target.inputIcon = Utils.findRequiredViewAsType(source, R.id.ietle_icon, "field 'inputIcon'", ImageView.class);
    }

    @Override
    public void unbind() {
        BaseTwoLineEditItem target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvHeader = null;
        target.tvContent = null;
        target.divider = null;
        target.inputIcon = null;
    }
}
