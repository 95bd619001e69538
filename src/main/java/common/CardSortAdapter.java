/*
 * Shows the sortable rows in a RecyclerView and lets the user reorder them from each row's drag
 * handle. The list is stored by reference, not copied, and getItems() hands the same list back.
 * moveItem only notifies the view, so the caller must reorder the list itself. Binding runs the
 * shared view bindings first, then the row's own bindRow.
 */
package common;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import by.st.priormobile.R;

import app.auth.CurrencyCashAdapter;
import app.auth.ViewBindings;

import java.util.List;

/**
 * List of rows the user puts in order by dragging them; a row's drag handle ({@code R.id.dragHandle})
 * starts the drag at a touch.
 */
public class CardSortAdapter extends RecyclerView.Adapter<CurrencyCashAdapter.ViewHolder> {

    private final Context context;
    private final List<SortableItem> items;
    private final DragHelper dragHelper;

    public CardSortAdapter(Context context, List<SortableItem> items, DragHelper dragHelper) {
        this.context = context;
        this.items = items;
        this.dragHelper = dragHelper;
    }

    public List<SortableItem> getItems() {
        return items;
    }

    /** Redraws the row that was moved from one position to the other. */
    public void moveItem(int from, int to) {
        notifyItemMoved(from, to);
    }

    @Override
    public int getItemViewType(int position) {
        // The view type is the row's layout resource id, which onCreateViewHolder inflates
        // directly, so rows with different layouts need no type table.
        return items.get(position).getLayoutId();
    }

    @NonNull
    @Override
    public CurrencyCashAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        return new CurrencyCashAdapter.ViewHolder(view);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onBindViewHolder(@NonNull final CurrencyCashAdapter.ViewHolder holder, int position) {
        SortableItem item = items.get(position);
        ViewBindings.bind(item, holder.itemView);
        item.bindRow(context, holder.itemView);
        View handle = holder.itemView.findViewById(R.id.dragHandle);
        // Rows without a handle, or an adapter built with a null helper, cannot be dragged.
        if (handle != null && dragHelper != null) {
            // Only the press starts the drag. Returning false lets the touch still reach the
            // handle's other handlers.
            handle.setOnTouchListener((v, event) -> {
                if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    dragHelper.startDrag(holder);
                }
                return false;
            });
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
