/*
 * Butter Knife view binding for FastAcodeActivity. The constructor looks up the root container and
 * the home button in the source view, assigns the container to the activity and attaches a
 * debouncing click listener that calls onClickHome. unbind releases these references and may be
 * called only once.
 */
package by.st.priormobile.activities;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import by.st.priormobile.R;

public class FastAcodeActivity_ViewBinding implements Unbinder {
    public FastAcodeActivity target;

    public View viewHomeBtn;

    public FastAcodeActivity_ViewBinding(final FastAcodeActivity target, View source) {
        this.target = target;

        target.rootContainer = Utils.findRequiredView(source, R.id.rootContainer, "field 'rootContainer'");
        View view;
        view = Utils.findRequiredView(source, R.id.home_btn, "method 'onClickHome'");
        viewHomeBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickHome();
            }
        });
    }

    @Override
    public void unbind() {
        FastAcodeActivity target = this.target;
        // A second unbind throws, because the target reference is cleared just below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rootContainer = null;

        // Detaching the listener drops the anonymous listener's reference to the activity before
        // the button reference is cleared.
        viewHomeBtn.setOnClickListener(null);
        viewHomeBtn = null;
    }
}
