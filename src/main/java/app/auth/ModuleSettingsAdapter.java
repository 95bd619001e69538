/*
 * Shows the module settings rows in a RecyclerView. Each item's layout id is its view type, so
 * creating a holder only inflates that layout. Binding fills the row through ViewBindings and then
 * the item's own bindRow. For draggable items, binding also records the row's position and makes a
 * touch-down on the drag handle start an ItemTouchHelper drag.
 */
package app.auth;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter of the module settings list: each row inflates its own layout and gets its views bound;
 * touching a row's drag handle starts dragging the row with the given helper. The helper's
 * callback moves the rows in {@link #getItems()} itself.
 */
public class ModuleSettingsAdapter extends RecyclerView.Adapter<CurrencyCashAdapter.ViewHolder> {

    private final Context context;
    /**
     * A copy of the list passed in, so the caller's list is never reordered. A null list gives an
     * empty adapter.
     */
    private final List<IndexedItem> items = new ArrayList<>();
    private final ItemTouchHelper itemTouchHelper;

    public ModuleSettingsAdapter(Context context, List<? extends IndexedItem> items, ItemTouchHelper itemTouchHelper) {
        this.context = context;
        this.itemTouchHelper = itemTouchHelper;
        if (items != null) {
            this.items.addAll(items);
        }
    }

    /**
     * Returns the adapter's own list, not a copy, so reordering it changes the rows shown once the
     * adapter is notified.
     */
    public List<IndexedItem> getItems() {
        return items;
    }

    @Override
    public int getItemViewType(int position) {
        // Rows with the same layout id share view types, so their holders can be recycled for one
        // another.
        return items.get(position).getLayoutId();
    }

    @NonNull
    @Override
    public CurrencyCashAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CurrencyCashAdapter.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false));
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onBindViewHolder(@NonNull final CurrencyCashAdapter.ViewHolder holder, int position) {
        final IndexedItem item = items.get(position);
        ViewBindings.bind(item, holder.itemView);
        item.bindRow(context, holder.itemView);
        if (item instanceof BaseDraggableItem) {
            final BaseDraggableItem draggable = (BaseDraggableItem) item;
            draggable.setPosition(position);
            final int dragViewId = draggable.getDragViewId();
            // A drag view id of 0 means the row has no handle. A layout without that view also
            // gets no listener.
            final View handle = dragViewId == 0 ? null : holder.itemView.findViewById(dragViewId);
            if (handle != null) {
                handle.setOnTouchListener((v, event) -> {
                    if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                        itemTouchHelper.startDrag(holder);
                    }
                    // Returning false leaves the touch unconsumed, so the handle's other touch
                    // handling still runs.
                    return false;
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
