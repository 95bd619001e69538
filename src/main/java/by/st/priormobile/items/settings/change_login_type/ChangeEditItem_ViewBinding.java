/*
 * Fills the four view fields of a ChangeEditItem by looking up ids in a row view, and clears them
 * again on unbind. The findRequired calls throw if an id is absent or the view has the wrong type,
 * so the layout must contain all four views.
 */
package by.st.priormobile.items.settings.change_login_type;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.st.priormobile.R;

public class ChangeEditItem_ViewBinding implements Unbinder {
    public ChangeEditItem target;

    public ChangeEditItem_ViewBinding(ChangeEditItem target, View source) {
        this.target = target;

        target.logintTypeText = Utils.findRequiredViewAsType(source, R.id.iclt_text, "field 'logintTypeText'", TextView.class);
        target.subHeaderText = Utils.findRequiredViewAsType(source, R.id.iclt_subheader, "field 'subHeaderText'", TextView.class);
        target.checkedImage = Utils.findRequiredView(source, R.id.iclt_checked, "field 'checkedImage'");
        target.checkedEditImage = Utils.findRequiredView(source, R.id.iclt_checked_edit, "field 'checkedEditImage'");
    }

    @Override
    public void unbind() {
        ChangeEditItem target = this.target;
        // unbind may run only once; the first call nulls target, so a second call throws instead
        // of clearing fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.logintTypeText = null;
        target.subHeaderText = null;
        target.checkedImage = null;
        target.checkedEditImage = null;
    }
}
