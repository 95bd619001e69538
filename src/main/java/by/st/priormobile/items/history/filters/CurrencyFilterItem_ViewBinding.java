/*
 * Binds CurrencyFilterItem's title and value labels and forwards root-layout taps to
 * onCardLayoutClicked, which itself checks editable; unbind clears it all.
 */
package by.st.priormobile.items.history.filters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import by.st.priormobile.R;

public class CurrencyFilterItem_ViewBinding implements Unbinder {
    public CurrencyFilterItem target;

    public View rootLayout;

    public CurrencyFilterItem_ViewBinding(final CurrencyFilterItem target, View source) {
        this.target = target;

        // A missing view, or one of the wrong type, fails the lookup with an error naming the
        // field.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.ihcfrf_title, "field 'tvTitle'", TextView.class);
        target.tvCardName = Utils.findRequiredViewAsType(source, R.id.ihcfrf_card_name, "field 'tvCardName'", TextView.class);
        rootLayout = Utils.findRequiredView(source, R.id.ihcf_root_layout, "method 'onCardLayoutClicked'");
        // The debouncing listener ignores repeat taps that arrive before clicks are re-enabled, so
        // a fast double tap is handled once. It keeps target reachable until unbind detaches it.
        rootLayout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCardLayoutClicked();
            }
        });
    }

    @Override
    public void unbind() {
        CurrencyFilterItem target = this.target;
        // A repeated unbind throws because target is nulled first, before the fields and the
        // listener are touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvCardName = null;

        rootLayout.setOnClickListener(null);
        rootLayout = null;
    }
}
