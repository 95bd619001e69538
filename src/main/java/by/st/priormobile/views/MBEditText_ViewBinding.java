/*
 * Fills the four view fields of the form field from an inflated view tree by id and type, and
 * clears them again on unbind. A lookup throws when its id is missing or the view has another
 * type.
 */
package by.st.priormobile.views;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.st.priormobile.R;

public class MBEditText_ViewBinding implements Unbinder {
    public MBEditText target;

    public MBEditText_ViewBinding(MBEditText target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.vmbet_title, "field 'tvTitle'", TextView.class);
        target.etContent = Utils.findRequiredViewAsType(source, R.id.vmbet_text, "field 'etContent'", EditText.class);
        target.ivClearIcon = Utils.findRequiredViewAsType(source, R.id.vmbet_icon, "field 'ivClearIcon'", ImageButton.class);
        target.vDivider = Utils.findRequiredView(source, R.id.vmbet_divider, "field 'vDivider'");
    }

    /**
     * Can run only once: the target reference is cleared first, so a second call throws.
     */
    @Override
    public void unbind() {
        MBEditText target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.etContent = null;
        target.ivClearIcon = null;
        target.vDivider = null;
    }
}
