package app.auth;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;



/**
 * RecyclerView adapter for swipeable rows (payments, autopayments, service points): each row inflates its own
 * layout, finds its holder through a view tag and reports taps to the click listener.
 */
public class PaymentListController extends RecyclerView.Adapter<PaymentListController.ListItemOwner> {

    /** Tag key under which a row's view holds its {@link ListItemOwner}. */
    public static final int ITEM_OWNER_TAG = 67109509;

    /**
     * Holder of one row view; rows read it from the view tag to learn their position.
     */
    public static class ListItemOwner extends RecyclerView.ViewHolder {

        public ListItemOwner(@NonNull View itemView) {
            super(itemView);
            itemView.setTag(ITEM_OWNER_TAG, this);
        }
    }

    private final Context context;
    private final List<SwipeableListItem> items = new ArrayList<>();
    private final ItemClickListener itemClickListener;

    public PaymentListController(Context context) {
        this(context, null);
    }

    public PaymentListController(Context context, ItemClickListener itemClickListener) {
        this.context = context;
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getLayoutId();
    }

    @NonNull
    @Override
    public ListItemOwner onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ListItemOwner(LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ListItemOwner holder, int position) {
        final SwipeableListItem item = items.get(position);
        final int swipeViewId = item.getSwipeViewId(position);
        final View swipeView = swipeViewId != 0 ? holder.itemView.findViewById(swipeViewId) : null;
        holder.itemView.setTag(SwipeController.TAG, new SwipeController(this, swipeView != null ? swipeView : holder.itemView));
        ViewBindings.bind(item, holder.itemView);
        item.bindRow(context, holder.itemView);
        if (itemClickListener != null) {
            holder.itemView.setOnClickListener(v -> {
                final int adapterPosition = holder.getAdapterPosition();
                if (adapterPosition != RecyclerView.NO_POSITION) {
                    itemClickListener.onItemClick(items.get(adapterPosition));
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public List<SwipeableListItem> getItems() {
        return items;
    }

    public SwipeableListItem getItem(int position) {
        return items.get(position);
    }

    /**
     * Replaces all rows; the caller redraws the list.
     */
    public void setItems(List<? extends SwipeableListItem> newItems) {
        items.clear();
        if (newItems != null) {
            items.addAll(newItems);
        }
    }

    /**
     * Appends rows; the caller redraws the list.
     */
    public void addItems(List<? extends SwipeableListItem> newItems) {
        if (newItems != null) {
            items.addAll(newItems);
        }
    }

    public void removeItem(int position) {
        items.remove(position);
    }
}
