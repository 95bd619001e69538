/*
 * A swipe-list header row that shows a fixed text; ServicePointItem.buildItems uses it to label
 * distance ranges.
 */
package by.st.priormobile.items.geo;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import by.st.priormobile.R;

import app.auth.BaseSwipeListItem;

public class DistanceHeaderItem extends BaseSwipeListItem {

    @BindView(R.id.isd_text) public TextView textView;
    public String text;

    public DistanceHeaderItem(String text){
        this.text = text;
    }

    @Override
    public void bind(Context context, View view) {
        textView.setText(text);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_service_distance;
    }

    /**
     * Returns 0 for every position, whereas service point rows return their swipe view id.
     */
    @Override
    public int getSwipeViewId(int position) {
        return 0;
    }

}
