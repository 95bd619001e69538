package app.auth;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Fills a plain layout with history rows, as a list of few rows that needs no scrolling of its own.
 */
public class StatementListFiller {

    /** Replaces the layout's rows with one row per item, made and bound as the history list does. */
    public void fill(LinearLayout layout, List<ListItem> items) {
        fill(layout, new CurrencyCashAdapter(layout.getContext(), items));
    }

    static <VH extends RecyclerView.ViewHolder> void fill(LinearLayout layout, RecyclerView.Adapter<VH> adapter) {
        layout.removeAllViews();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            VH holder = adapter.onCreateViewHolder(layout, adapter.getItemViewType(i));
            adapter.onBindViewHolder(holder, i);
            layout.addView(holder.itemView);
        }
    }
}
