/*
 * Binds CardFilterItem's title and name labels and routes taps on its root layout to
 * onCardLayoutClicked, then releases all three on unbind.
 */
package by.st.priormobile.items.history.filters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import by.st.priormobile.R;

public class CardFilterItem_ViewBinding implements Unbinder {
    public CardFilterItem target;

    public View cardLayout;

    public CardFilterItem_ViewBinding(final CardFilterItem target, View source) {
        this.target = target;

        // Each lookup is required and raises an error naming the field if the layout lacks that id
        // or holds another view type.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.ihcfrf_title, "field 'tvTitle'", TextView.class);
        target.tvCardName = Utils.findRequiredViewAsType(source, R.id.ihcfrf_card_name, "field 'tvCardName'", TextView.class);
        cardLayout = Utils.findRequiredView(source, R.id.ihcf_root_layout, "method 'onCardLayoutClicked'");
        // The debouncing listener ignores repeat taps that arrive before clicks are re-enabled, so
        // a fast double tap opens one chooser. It captures target until unbind detaches it.
        cardLayout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCardLayoutClicked();
            }
        });
    }

    @Override
    public void unbind() {
        CardFilterItem target = this.target;
        // Clearing target before the fields makes a repeated unbind throw instead of touching the
        // views again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvCardName = null;

        cardLayout.setOnClickListener(null);
        cardLayout = null;
    }
}
