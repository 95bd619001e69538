package app.auth;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.swipe.SimpleSwipeListener;
import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.util.Attributes;

import java.util.HashSet;
import java.util.Set;

/**
 * RecyclerView adapter whose rows hold a {@link SwipeLayout}: the item manager keeps which
 * positions are swiped open across recycling and, in single mode, closes the other rows when one
 * opens.
 */
public abstract class SwipeRecyclerAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    public final SwipeItemManager itemManager = new SwipeItemManager();

    /**
     * @return the id of the SwipeLayout inside the row at the position
     */
    public abstract int getSwipeViewId(int position);

    public void setMode(Attributes.Mode mode) {
        itemManager.mode = mode;
    }

    public Attributes.Mode getMode() {
        return itemManager.mode;
    }

    /**
     * Open state of the swipe rows by adapter position.
     */
    public class SwipeItemManager {
        public Attributes.Mode mode = Attributes.Mode.Single;
        public final Set<Integer> openPositions = new HashSet<>();
        public final Set<SwipeLayout> shownLayouts = new HashSet<>();

        /**
         * Ties the row view's swipe layout to the position and restores its open state.
         */
        public void bindView(View itemView, int position) {
            SwipeLayout layout = itemView.findViewById(getSwipeViewId(position));
            if (layout == null) {
                return;
            }
            PositionListener listener = (PositionListener) layout.getTag(getSwipeViewId(position));
            if (listener == null) {
                listener = new PositionListener();
                layout.addSwipeListener(listener);
                layout.setTag(getSwipeViewId(position), listener);
            }
            listener.position = position;
            shownLayouts.add(layout);
            if (openPositions.contains(position)) {
                layout.open(false, false);
            } else {
                layout.close(false, false);
            }
        }

        public void closeAllItems() {
            openPositions.clear();
            for (SwipeLayout layout : shownLayouts) {
                layout.close();
            }
        }

        public void closeAllExcept(SwipeLayout keep) {
            for (SwipeLayout layout : shownLayouts) {
                if (layout != keep) {
                    layout.close();
                }
            }
        }

        public boolean isOpen(int position) {
            return openPositions.contains(position);
        }

        public class PositionListener extends SimpleSwipeListener {
            public int position;

            @Override
            public void onStartOpen(SwipeLayout layout) {
                if (mode == Attributes.Mode.Single) {
                    closeAllExcept(layout);
                }
            }

            @Override
            public void onOpen(SwipeLayout layout) {
                if (mode == Attributes.Mode.Single) {
                    openPositions.clear();
                }
                openPositions.add(position);
            }

            @Override
            public void onClose(SwipeLayout layout) {
                openPositions.remove(position);
            }
        }
    }
}
