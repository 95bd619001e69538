/*
 * A horizontally scrolling row of selectable segments, one per resource id. setItems rebuilds the
 * row and gives every item the shared click listener. A click, or setSelection through
 * performClick, restyles all items, scrolls the chosen one near the left edge and reports it to
 * the listener. Items are also indexed by id so their visibility can be toggled.
 */
package by.st.priormobile.views;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import by.st.priormobile.PriorMobileApp;
import by.st.priormobile.R;

import app.auth.SegmentedControlItem;
import app.auth.AttributeColorResolver;
import app.auth.DrawableResolver;
import app.auth.DimenResolver;

import java.util.ArrayList;
import java.util.List;

public class SegmentedControlView extends HorizontalScrollView {

    public interface OnItemSelectedListener {
        void onItemSelected(View view, int id);
    }

    /**
     * 24dp in pixels, computed once from the application context when the class loads; it is the
     * gap left before the selected item after scrolling.
     */
    public static final int itemPaddingPx = DimenResolver.dpToPx(PriorMobileApp.getAppFromCompanion(), 24);

    public final List<SegmentedControlItem> items = new ArrayList<>();
    /**
     * Filled by createItem; a later item with the same id replaces the earlier entry.
     */
    public final SparseArray<SegmentedControlItem> itemsById = new SparseArray<>();
    public OnItemSelectedListener itemSelectedListener;

    public final View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            for(SegmentedControlItem item : items) {
                // Comparison is by identity, so only the clicked item gets the selected style, and
                // that call also scrolls it into place.
                updateItemStyle(item, v == item);
            }

            if (itemSelectedListener != null) {
                // The second argument is the item's position in items, not the id it was created
                // with.
                itemSelectedListener.onItemSelected(v, items.indexOf(v));
            }
        }
    };

    public SegmentedControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public final SegmentedControlItem createItem(int id) {
        SegmentedControlItem item = new SegmentedControlItem(getContext());
        // The same id serves as the text argument and as the key in itemsById.
        item.setText(id);
        itemsById.put(id, item);
        return item;
    }

    public final void initView() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        inflater.inflate(R.layout.view_segmented_control, this, true);
        setHorizontalScrollBarEnabled(false);
    }

    public final void addItems(LayoutInflater inflater, int[] ids) {
        LinearLayout container = findViewById(R.id.vsc_container);

        for(int id : ids) {
            SegmentedControlItem item = createItem(id);
            item.setOnClickListener(itemClickListener);
            items.add(item);
            container.addView(item);
        }
    }

    public final void scrollToItem(View item) {
        int[] coords = new int[2];
        item.getLocationOnScreen(coords);

        // coords[0] is the item's left edge on screen. Adding it to the current scroll, minus the
        // padding, places that edge itemPaddingPx from the screen's left. Example: with scrollX
        // 100, the edge at 300 and padding 72, the target is 328, animated over 400 ms.
        int scrollX = coords[0] - itemPaddingPx;
        ObjectAnimator.ofInt(this, "scrollX", getScrollX() + scrollX).setDuration(400).start();
    }

    public final void updateItemStyle(SegmentedControlItem item, boolean selected) {
        Drawable backgroundDrawable = DrawableResolver.resolveDrawable(item.getContext(),
                selected ? R.attr.shapeSegmentControlSelected : R.attr.shapeSegmentControlUnselected);
        item.setBackground(backgroundDrawable);
        item.setTextColor(AttributeColorResolver.resolveColor(item.getContext(),
                selected ? R.attr.colorPriorBackground : R.attr.colorPriorSegmentedText));

        if(selected) {
            scrollToItem(item);
        }
    }

    public void setItemsVisible(boolean visible, int... ids) {
        for (int id : ids) {
            int visibility = visible ? VISIBLE : GONE;
            // Each id passed must have been created through createItem, because the lookup result
            // is used directly.
            itemsById.get(id).setVisibility(visibility);
        }
    }

    public void setItems(int[] ids) {
        LinearLayout container = findViewById(R.id.vsc_container);
        // The container's child views and `items` are cleared here. `itemsById` is left as it is.
        container.removeAllViews();
        items.clear();

        LayoutInflater inflater = LayoutInflater.from(getContext());
        addItems(inflater, ids);
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        itemSelectedListener = listener;
    }

    public void setSelection(int idx) {
        // idx is a position in items. performClick runs itemClickListener, so the styling, the
        // scrolling and the listener callback all follow.
        SegmentedControlItem item = items.get(idx);
        item.performClick();
    }

}
