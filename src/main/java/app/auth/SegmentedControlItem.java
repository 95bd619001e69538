package app.auth;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * One selectable text segment of a SegmentedControlView: a single centred line with room around
 * the text for the segment background.
 */
public class SegmentedControlItem extends AppCompatTextView {

    public SegmentedControlItem(Context context) {
        super(context);
        int horizontal = dpToPx(8);
        int vertical = dpToPx(8);
        setPadding(horizontal, vertical, horizontal, vertical);
        setGravity(Gravity.CENTER);
        setSingleLine(true);
    }

    public final int dpToPx(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }
}
