/*
 * Keeps the service points picked on a map and builds the Google Maps info window for them.
 * getInfoWindow records the marker and view it built, and findItemAt reads both to map a touch to
 * a point, so a window must be shown before any touch is resolved.
 */
package app.auth;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

import by.st.priormobile.items.geo.InfoWindowItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import selmenix.MBankGeoObject;

/**
 * The selected service points and their info window: one row per point, above the marker.
 */
public class SelectionManager implements GoogleMap.InfoWindowAdapter {

    public interface SelectionListener {
        void onSelectionShown(Marker marker, View popupView);
    }

    private final Context context;
    /**
     * Replaced as a whole by selectItems, then read when the next window is built and when a touch
     * is resolved.
     */
    private final List<MBankGeoObject> selection = new ArrayList<>();
    private SelectionListener selectionListener;
    private Marker shownMarker;
    private View popupView;

    public SelectionManager(Context context) {
        this.context = context;
    }

    public void setSelectionListener(SelectionListener listener) {
        selectionListener = listener;
    }

    public void selectItems(List<MBankGeoObject> items) {
        selection.clear();
        selection.addAll(items);
    }

    public void selectItem(MBankGeoObject item) {
        selectItems(Collections.singletonList(item));
    }

    @Override
    public View getInfoWindow(Marker marker) {
        LinearLayout popup = new LinearLayout(context);
        popup.setOrientation(LinearLayout.VERTICAL);
        popup.setBackgroundColor(Color.WHITE);
        for (ListItem item : InfoWindowItem.createItems(selection)) {
            // Inflating against popup without attaching gives the row LinearLayout parameters
            // before addView adds it.
            View row = LayoutInflater.from(context).inflate(item.getLayoutId(), popup, false);
            ViewBindings.bind(item, row);
            item.bindRow(context, row);
            popup.addView(row);
        }
        // Kept for findItemAt, which measures this view and places it above this marker.
        shownMarker = marker;
        popupView = popup;
        if (selectionListener != null) {
            selectionListener.onSelectionShown(marker, popup);
        }
        return popup;
    }

    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }

    /** The selected point whose row of the shown window lies at the touch's height. */
    public MBankGeoObject findItemAt(GoogleMap map, MotionEvent event, View mapView) {
        Point anchor = map.getProjection().toScreenLocation(shownMarker.getPosition());
        popupView.measure(View.MeasureSpec.makeMeasureSpec(mapView.getWidth(), View.MeasureSpec.AT_MOST),
                View.MeasureSpec.UNSPECIFIED);
        int height = popupView.getMeasuredHeight();
        // The window is taken to end at the marker's anchor, so its top is anchor.y minus height,
        // and rows count as equal in height. E.g. anchor.y 500, height 300, three points, touch at
        // 350: (350-200)*3/300 = 1.5, cut to row 1.
        int row = (int) ((event.getY() - (anchor.y - height)) * selection.size() / height);
        // Clamps touches above or below the window to the first or last point; needs a non-empty
        // selection.
        return selection.get(Math.max(0, Math.min(selection.size() - 1, row)));
    }
}
