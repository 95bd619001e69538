/*
 * Assigns NewsActivity's toolbar and toolbar text view from the source view, checking the type of
 * each. unbind clears both fields and throws if called twice.
 */
package by.st.priormobile.activities;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.st.priormobile.R;

public class NewsActivity_ViewBinding implements Unbinder {
    public NewsActivity target;

    public NewsActivity_ViewBinding(NewsActivity target, View source) {
        this.target = target;

        // Butter Knife throws IllegalStateException if the view is missing or has another type.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.an_toolbar_actionbar, "field 'toolbar'", Toolbar.class);
        target.toolbarText = Utils.findRequiredViewAsType(source, R.id.an_toolbar_text, "field 'toolbarText'", TextView.class);
    }

    @Override
    public void unbind() {
        NewsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.toolbarText = null;
    }
}
