/*
 * Sets ChangeAcodeTypeFragment's acodeTypes to the RecyclerView with id fcat_recycler found in the
 * given root view, and clears it again in unbind.
 */
package by.st.priormobile.fragments.settings;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.st.priormobile.R;

public class ChangeAcodeTypeFragment_ViewBinding implements Unbinder {
    public ChangeAcodeTypeFragment target;

    public ChangeAcodeTypeFragment_ViewBinding(ChangeAcodeTypeFragment target,
                                               View source) {
        this.target = target;

        // findRequiredViewAsType raises an error when the view is missing or of another type, and
        // the quoted field name goes into that error.
        target.acodeTypes = Utils.findRequiredViewAsType(source,
                R.id.fcat_recycler, "field 'acodeTypes'",
                RecyclerView.class);
    }

    @Override
    public void unbind() {
        ChangeAcodeTypeFragment target = this.target;
        // target is nulled right after this check, so a second unbind throws instead of clearing
        // again.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.acodeTypes = null;
    }
}
