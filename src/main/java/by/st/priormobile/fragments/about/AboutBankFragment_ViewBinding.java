/*
 * Binds AboutBankFragment's views in the ButterKnife style. The constructor fills bankImageView
 * from the inflated layout and sends touches on fa_url_changer to changeUrl. unbind reverses this
 * and can run only once.
 */
package by.st.priormobile.fragments.about;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.st.priormobile.R;

public class AboutBankFragment_ViewBinding implements Unbinder {
    public AboutBankFragment target;

    public View urlChangerView;

    @SuppressLint("ClickableViewAccessibility")
    public AboutBankFragment_ViewBinding(final AboutBankFragment target, View source) {
        this.target = target;

        View view;
        target.bankImageView = Utils.findRequiredView(source, R.id.bankImage, "field 'bankImageView'");
        view = Utils.findRequiredView(source, R.id.fa_url_changer, "method 'changeUrl'");
        urlChangerView = view;
        // The listener returns changeUrl's result. That result is true, so the view keeps getting
        // the rest of each gesture.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return target.changeUrl(event);
            }
        });
    }

    @Override
    public void unbind() {
        AboutBankFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first means a second unbind fails the null check above instead of
        // touching views that were already released.
        this.target = null;

        target.bankImageView = null;

        urlChangerView.setOnTouchListener(null);
        urlChangerView = null;
    }
}
