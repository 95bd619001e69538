package app.auth;

import android.content.Context;
import android.view.View;

/**
 * Base of swipeable list rows: the row names its swipe layout through {@link #getSwipeViewId} or
 * {@link #getSwipeLayoutId}, and may prepare its view in {@link #setupView} before it is filled.
 */
public abstract class BaseSwipeListItem extends BaseListItem implements SwipeableListItem {

    @Override
    public int getSwipeViewId(int position) {
        return getSwipeLayoutId(position);
    }

    public int getSwipeLayoutId(int position) {
        return 0;
    }

    @Override
    public void bind(Context context, View view) {
        setupView(context, view);
        super.bind(context, view);
    }

    /**
     * Called with the row's view before it is filled; rows read the tags the list put on the view here.
     */
    public void setupView(Context context, View view) {
    }
}
