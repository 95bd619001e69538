/*
 * Binds TeachActivity's container: it finds the required at_container view, casts it into
 * vContainer, and sets a debouncing click listener that calls onContainerClick. unbind reverses
 * this by clearing the field and the listener, and it throws if called a second time.
 */
package by.st.priormobile.activities;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import by.st.priormobile.R;

public class TeachActivity_ViewBinding implements Unbinder {
    public TeachActivity target;

    /**
     * Keeps the clicked view so unbind can remove the listener from that same view.
     */
    public View view2131296497;

    public TeachActivity_ViewBinding(TeachActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.at_container, "field 'vContainer' and method 'onContainerClick'");
        target.vContainer = Utils.castView(view, R.id.at_container, "field 'vContainer'", FrameLayout.class);
        view2131296497 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onContainerClick();
            }
        });
    }

    @Override
    public void unbind() {
        TeachActivity target = this.target;
        // target is nulled right after this check, so a repeated call fails here instead of
        // touching fields that were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.vContainer = null;

        view2131296497.setOnClickListener(null);
        view2131296497 = null;
    }
}
