/*
 * Frame layout that keeps its own copy of the latest touch event dispatched to it, for callers
 * that read it later through getLastTouchEvent.
 */
package by.st.priormobile.geo;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * Map container that keeps the last touch on it.
 */
public class TouchableFrameLayout extends FrameLayout {

    private MotionEvent lastTouchEvent;

    public TouchableFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Only a copy obtained from the event is kept, not the event passed in; the former copy is
        // recycled first, so at most one copy is held.
        if (lastTouchEvent != null) {
            lastTouchEvent.recycle();
        }
        lastTouchEvent = MotionEvent.obtain(event);
        return super.dispatchTouchEvent(event);
    }

    /**
     * Null before any touch; the next touch recycles the returned event.
     */
    public MotionEvent getLastTouchEvent() {
        return lastTouchEvent;
    }
}
