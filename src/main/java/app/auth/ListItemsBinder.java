package app.auth;

import android.view.View;
import android.widget.LinearLayout;

import java.util.List;

/**
 * Fills a plain layout with list rows, as {@link StatementListFiller} does, and hands a tap on a row that
 * handles no taps itself to the click listener.
 */
public class ListItemsBinder {

    /** Replaces the layout's rows with one row per item; a null listener leaves the rows without taps. */
    public void bind(LinearLayout layout, List<? extends ListItem> items, ItemClickListener listener) {
        StatementListFiller.fill(layout, new CurrencyCashAdapter(layout.getContext(), items));
        for (int i = 0; i < layout.getChildCount(); i++) {
            final View row = layout.getChildAt(i);
            final ListItem item = items.get(i);
            if (listener != null && !row.hasOnClickListeners()) {
                row.setOnClickListener(v -> listener.onItemClick(item));
            }
        }
    }
}
