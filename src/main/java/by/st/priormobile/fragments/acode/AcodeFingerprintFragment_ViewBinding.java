/*
 * Binds AcodeFingerprintFragment's views. The constructor fills tvMessage from the layout and
 * connects the finger icon and the cancel button to onClickFingerIcon and onClickCancel through
 * debouncing listeners. unbind clears the field and both listeners, and throws if the bindings
 * were already cleared.
 */
package by.st.priormobile.fragments.acode;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import by.st.priormobile.R;

public class AcodeFingerprintFragment_ViewBinding implements Unbinder {
    public AcodeFingerprintFragment target;

    public View fingerIconView;
    public View cancelButtonView;

    public AcodeFingerprintFragment_ViewBinding(final AcodeFingerprintFragment target, View source) {
        this.target = target;

        View view;
        // Throws with the quoted description if ff_message is missing from the layout or is not a
        // TextView.
        target.tvMessage = Utils.findRequiredViewAsType(source, R.id.ff_message, "field 'tvMessage'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ff_finger_icon, "method 'onClickFingerIcon'");
        fingerIconView = view;
        // DebouncingOnClickListener ignores a click that comes right after another, so a quick
        // double tap starts listening only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickFingerIcon();
            }
        });
        view = Utils.findRequiredView(source, R.id.ff_cancel_btn, "method 'onClickCancel'");
        cancelButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickCancel();
            }
        });
    }

    @Override
    public void unbind() {
        AcodeFingerprintFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a repeated unbind fail the check above.
        this.target = null;

        target.tvMessage = null;

        // Removing both listeners drops their references to target, so the views no longer reach
        // the fragment after unbind.
        fingerIconView.setOnClickListener(null);
        fingerIconView = null;
        cancelButtonView.setOnClickListener(null);
        cancelButtonView = null;
    }
}
