package app.auth;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;


import by.st.priormobile.R;

/**
 * RecyclerView adapter for {@link ListItem} rows: each row inflates its own layout, gets its views bound and
 * fills them; a tap on a row goes to the click listener. The list-changing methods do not notify unless they
 * say so; callers notify themselves or call {@link #refresh()}.
 */
public class CurrencyCashAdapter extends RecyclerView.Adapter<CurrencyCashAdapter.ViewHolder> {

    /** Tag key under which a row's view holds its {@link ItemTypeProvider}. */
    public static final int ITEM_TYPE_TAG = 50332293;

    /**
     * Gives a row the position it has in the adapter.
     */
    public interface ItemTypeProvider {
        int getItemType();
    }

    /**
     * Holder of one row view; stored as a tag on the view so the row can ask for its position.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder implements ItemTypeProvider {

        /** Module told of the last attach of this row, so the detach goes to the same one. */
        private BaseModule attachedModule;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            itemView.setTag(R.id.item_keyboard_root, this);
            itemView.setTag(ITEM_TYPE_TAG, this);
        }

        /** Position of the row in the adapter. */
        @Override
        public int getItemType() {
            return getAdapterPosition();
        }

        /** Position of the row in the adapter. */
        public int getTypeId() {
            return getAdapterPosition();
        }
    }

    private final Context context;
    private final List<ListItem> items = new ArrayList<>();
    private ItemClickListener itemClickListener;

    public CurrencyCashAdapter(Context context) {
        this(context, null, null);
    }

    public CurrencyCashAdapter(Context context, List<? extends ListItem> items) {
        this(context, items, null);
    }

    public CurrencyCashAdapter(Context context, ItemClickListener itemClickListener) {
        this(context, null, itemClickListener);
    }

    public CurrencyCashAdapter(Context context, List<? extends ListItem> items, ItemClickListener itemClickListener) {
        this.context = context;
        this.itemClickListener = itemClickListener;
        if (items != null) {
            this.items.addAll(items);
        }
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getLayoutId();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final ListItem item = items.get(position);
        // Cleared before the row binds, so a row that handles its own taps keeps its listener.
        holder.itemView.setOnClickListener(null);
        if (itemClickListener == null) {
            holder.itemView.setClickable(false);
        }
        ViewBindings.bind(item, holder.itemView);
        item.bindRow(context, holder.itemView);
        if (itemClickListener != null && !holder.itemView.hasOnClickListeners()) {
            holder.itemView.setOnClickListener(v -> {
                final int adapterPosition = holder.getAdapterPosition();
                if (adapterPosition != RecyclerView.NO_POSITION) {
                    itemClickListener.onItemClick(items.get(adapterPosition));
                }
            });
        }
    }

    /** A module row tells its module when the list attaches or detaches its view. */
    @Override
    public void onViewAttachedToWindow(@NonNull ViewHolder holder) {
        final BaseModule module = moduleAt(holder);
        holder.attachedModule = module;
        if (module != null) {
            module.onViewAttached();
        }
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull ViewHolder holder) {
        final BaseModule module = holder.attachedModule;
        holder.attachedModule = null;
        if (module != null) {
            module.onViewDetached();
        }
    }

    private BaseModule moduleAt(ViewHolder holder) {
        final int position = holder.getAdapterPosition();
        return position != RecyclerView.NO_POSITION && position < items.size() && items.get(position) instanceof BaseModule
                ? (BaseModule) items.get(position) : null;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public int getSize() {
        return items.size();
    }

    public List<ListItem> getItems() {
        return items;
    }

    public ListItem getItem(int position) {
        return items.get(position);
    }

    /**
     * Replaces all rows and redraws the list.
     */
    public void setItems(List<? extends ListItem> newItems) {
        items.clear();
        if (newItems != null) {
            items.addAll(newItems);
        }
        notifyDataSetChanged();
    }

    /** Same as {@link #setItems(List)}. */
    public void updateItems(List<? extends ListItem> newItems) {
        setItems(newItems);
    }

    /**
     * Appends rows and tells the list where they went; the rows above are not bound again (a
     * calendar row would reload and lose its picked day).
     */
    public void addItems(List<? extends ListItem> newItems) {
        if (newItems != null) {
            items.addAll(newItems);
            notifyItemRangeInserted(items.size() - newItems.size(), newItems.size());
        }
    }

    public void insertItem(int position, ListItem item) {
        items.add(position, item);
    }

    public void insertItems(int position, List<? extends ListItem> newItems) {
        items.addAll(position, newItems);
    }

    public void removeItem(int position) {
        items.remove(position);
    }

    public void removeItem(ListItem item) {
        items.remove(item);
    }

    public void removeItemAt(int position) {
        items.remove(position);
    }

    /**
     * Drops every row after the given position.
     *
     * @return how many rows were dropped
     */
    public int removeItemsAfter(int position) {
        int removed = 0;
        while (items.size() > position + 1) {
            items.remove(items.size() - 1);
            removed++;
        }
        return removed;
    }

    public void clear() {
        items.clear();
    }

    public void clearItems() {
        items.clear();
    }

    /** Redraws all rows. */
    public void refresh() {
        notifyDataSetChanged();
    }

    /** Same as {@link #refresh()}. */
    public void update() {
        notifyDataSetChanged();
    }

    /** Redraws every row after the items were replaced. */
    public void notifyItemsChanged() {
        notifyDataSetChanged();
    }

    public void notifyInserted(int position) {
        notifyItemInserted(position);
    }

    public void notifyRemoved(int position) {
        notifyItemRemoved(position);
    }

    /** Same as {@link #notifyRemoved(int)}. */
    public void notifyRemovedAt(int position) {
        notifyItemRemoved(position);
    }

    /** The rows shown now. */
    public List<ListItem> currentItems() {
        return getItems();
    }
}
