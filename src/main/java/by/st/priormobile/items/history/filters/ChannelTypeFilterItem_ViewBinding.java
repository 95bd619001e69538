/*
 * Binds ChannelTypeFilterItem's title and value labels and sends taps on the root layout to
 * onCardLayoutClicked; unbind reverses all of it.
 */
package by.st.priormobile.items.history.filters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import by.st.priormobile.R;

public class ChannelTypeFilterItem_ViewBinding implements Unbinder {
    public ChannelTypeFilterItem target;

    public View rootLayout;

    public ChannelTypeFilterItem_ViewBinding(final ChannelTypeFilterItem target, View source) {
        this.target = target;

        // These are required lookups: a missing id, or a view of the wrong type, fails with an
        // error that names the field.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.ihcfrf_title, "field 'tvTitle'", TextView.class);
        target.tvCardName = Utils.findRequiredViewAsType(source, R.id.ihcfrf_card_name, "field 'tvCardName'", TextView.class);
        rootLayout = Utils.findRequiredView(source, R.id.ihcf_root_layout, "method 'onCardLayoutClicked'");
        // The debouncing listener ignores repeat taps that arrive before clicks are re-enabled, so
        // a quick double tap opens one dialog. It keeps a reference to target until unbind removes
        // it.
        rootLayout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCardLayoutClicked();
            }
        });
    }

    @Override
    public void unbind() {
        ChannelTypeFilterItem target = this.target;
        // A second unbind throws, since target is cleared before the fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvCardName = null;

        rootLayout.setOnClickListener(null);
        rootLayout = null;
    }
}
