package common;

import androidx.recyclerview.widget.ItemTouchHelper;

/**
 * Moves list rows by dragging them; the callback decides where a row may go.
 */
public class DragHelper extends ItemTouchHelper {

    public DragHelper(DragCallback callback) {
        super(callback);
    }

    /**
     * Which directions rows are dragged and swiped in, and what happens when a row was moved.
     */
    public abstract static class DragCallback extends ItemTouchHelper.SimpleCallback {

        /**
         * @param dragDirs  the directions a row is dragged in (e.g. {@link ItemTouchHelper#UP} | {@link ItemTouchHelper#DOWN})
         * @param swipeDirs the directions a row is swiped away in; 0 for none
         */
        public DragCallback(int dragDirs, int swipeDirs) {
            super(dragDirs, swipeDirs);
        }
    }
}
