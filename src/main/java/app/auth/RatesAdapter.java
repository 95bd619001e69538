package app.auth;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Fills a plain container (the home screen's rates module, which is no list view) with rows: every
 * {@link ListItem} inflates its layout into it, gets its views bound and fills them.
 */
public class RatesAdapter {

    /**
     * Replaces the rows of the container with the given items, in their order.
     */
    public void update(ViewGroup container, List<? extends ListItem> items) {
        container.removeAllViews();
        if (items == null) {
            return;
        }
        final LayoutInflater inflater = LayoutInflater.from(container.getContext());
        for (ListItem item : items) {
            final View view = inflater.inflate(item.getLayoutId(), container, false);
            ViewBindings.bind(item, view);
            item.bindRow(container.getContext(), view);
            container.addView(view);
        }
    }
}
