/*
 * Sets ChangeLoginTypeFragment's recyclerView to the RecyclerView with id fclt_login_types_view
 * found in the given root view, and clears it again in unbind.
 */
package by.st.priormobile.fragments.settings;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.st.priormobile.R;

public class ChangeLoginTypeFragment_ViewBinding implements Unbinder {
    public ChangeLoginTypeFragment target;

    public ChangeLoginTypeFragment_ViewBinding(ChangeLoginTypeFragment target,
            View source) {
        this.target = target;

        // The lookup raises an error naming field 'recyclerView' when the view is missing or of
        // another type.
        target.recyclerView = Utils.findRequiredViewAsType(source,
                R.id.fclt_login_types_view, "field 'recyclerView'",
                RecyclerView.class);
    }

    @Override
    public void unbind() {
        ChangeLoginTypeFragment target = this.target;
        // target is nulled right after this check, so calling unbind twice throws.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
    }
}
