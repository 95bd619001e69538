/*
 * Wires a CheckableItem's text, check box, SwitchButton and divider fields to views found by id in
 * the given row view, and nulls them again on unbind. After unbind the binding keeps no target, so
 * a second unbind throws IllegalStateException.
 */
package by.st.priormobile.items.checked;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.st.priormobile.R;

import com.kyleduo.switchbutton.SwitchButton;

public class CheckableItem_ViewBinding implements Unbinder {

    public CheckableItem target;

    public CheckableItem_ViewBinding(CheckableItem target, View source) {
        this.target = target;
        target.textContent = Utils.findRequiredViewAsType(source, R.id.textContent, "field 'textContent'", TextView.class);
        target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkBox, "field 'checkBox'", CheckBox.class);
        target.switchButton = Utils.findRequiredViewAsType(source, R.id.switchButton, "field 'switchButton'", SwitchButton.class);
        // The divider is looked up as a plain View, with no cast to a narrower type.
        target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
    }

    @Override
    public void unbind() {
        CheckableItem target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields means the item no longer holds the row's views once they are
        // unbound.
        target.textContent = null;
        target.checkBox = null;
        target.switchButton = null;
        target.divider = null;
    }
}
