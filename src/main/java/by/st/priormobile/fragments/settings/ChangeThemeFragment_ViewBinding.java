/*
 * Sets ChangeThemeFragment's themes field to the RecyclerView with id fct_recycler found in the
 * given root view, and clears it again in unbind.
 */
package by.st.priormobile.fragments.settings;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.st.priormobile.R;

public class ChangeThemeFragment_ViewBinding implements Unbinder {
    public ChangeThemeFragment target;

    public ChangeThemeFragment_ViewBinding(ChangeThemeFragment target,
            View source) {
        this.target = target;

        // The lookup raises an error naming field 'themes' when the view is missing or of another
        // type.
        target.themes = Utils.findRequiredViewAsType(source,
                R.id.fct_recycler, "field 'themes'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ChangeThemeFragment target = this.target;
        // target is nulled right after this check, so a second unbind throws rather than clearing
        // again.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.themes = null;
    }
}
