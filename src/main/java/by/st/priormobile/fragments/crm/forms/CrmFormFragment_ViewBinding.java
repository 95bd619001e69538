/*
 * Butter Knife binding that looks up the scroll view and the form container in the inflated layout
 * and assigns them to the fragment's fields. unbind clears them again.
 */
package by.st.priormobile.fragments.crm.forms;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.st.priormobile.R;

public class CrmFormFragment_ViewBinding implements Unbinder {
    public CrmFormFragment target;

    public CrmFormFragment_ViewBinding(CrmFormFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with the quoted field name in its message when the id is
        // missing or the view has the wrong type.
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.fcf_scroll_view, "field 'scrollView'", ScrollView.class);
        target.llContainer = Utils.findRequiredViewAsType(source, R.id.fcf_view_container, "field 'llContainer'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        CrmFormFragment target = this.target;
        // A second unbind fails here instead of clearing fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.scrollView = null;
        target.llContainer = null;
    }
}
