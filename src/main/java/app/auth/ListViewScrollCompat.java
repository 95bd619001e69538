/*
 * Calls the ListView methods directly on KitKat and later. On older devices it falls back to
 * checking child positions and calling setSelectionFromTop.
 */
package app.auth;

import android.os.Build;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

/**
 * canScrollList and scrollListBy were added in API 19. Wrap those.
 */
public final class ListViewScrollCompat {
    public static boolean canScrollList(final ListView listView, final int aDirection) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            return listView.canScrollList(aDirection);
        } else {
            final int childCount = listView.getChildCount();
            // With no children laid out, neither direction counts as scrollable.
            if (childCount == 0) {
                return false;
            }

            final int firstVisible = listView.getFirstVisiblePosition();
            // A positive direction checks downward; zero or negative checks upward.
            if (aDirection > 0) {
                // Check if the last child is at the very bottom
                final int lastVisiblePosition = firstVisible + childCount;
                final int lastChildBottom = listView.getChildAt(childCount - 1).getBottom();
                return lastVisiblePosition< listView.getCount() || lastChildBottom > listView.getHeight()- listView.getListPaddingBottom();
            }
            {
                // Check if the first child is at the very top
                final int firstChildPos = firstVisible;
                final int firstChildTop = listView.getChildAt(0).getTop();
                // The list can scroll up when the first visible item is not item 0, or when the
                // first child sits above the top padding.
                return firstChildPos > 0 || firstChildTop < listView.getListPaddingTop();
            }
        }
    }

    public static void scrollListBy(final ListView listView, final int y) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            listView.scrollListBy(y);
        } else {
            final int first = listView.getFirstVisiblePosition();
            if (first == AdapterView.INVALID_POSITION) {
                return;
            }
            final View firstView = listView.getChildAt(0);
            if (firstView == null) {
                return;
            }
            // A first child at top -20 scrolled by 30 is reselected with its top at -50.
            final int newTop = firstView.getTop() - y;
            listView.setSelectionFromTop(first, newTop);
        }
    }
}
