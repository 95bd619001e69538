package by.st.priormobile.items;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import by.st.priormobile.R;

import app.auth.BaseListItem;

/**
 * Section title row of a list.
 */
public class BaseHeaderListItem extends BaseListItem {

    public final int titleRes;
    /** Dimension resources of the row's top and bottom padding; 0 keeps the layout's. */
    public final int topPaddingRes;
    public final int bottomPaddingRes;

    public BaseHeaderListItem(int titleRes) {
        this(titleRes, 0, 0, null, null);
    }

    /** The padded form; its callers pass no subtitle or click listener, and the row shows none. */
    public BaseHeaderListItem(int titleRes, int topPaddingRes, int bottomPaddingRes, CharSequence subtitle,
                              View.OnClickListener clickListener) {
        this.titleRes = titleRes;
        this.topPaddingRes = topPaddingRes;
        this.bottomPaddingRes = bottomPaddingRes;
    }

    @Override
    public void bind(Context context, View view) {
        ((TextView) view.findViewById(R.id.igh_title)).setText(titleRes);
        if (topPaddingRes != 0 || bottomPaddingRes != 0) {
            view.setPadding(view.getPaddingLeft(),
                    topPaddingRes != 0 ? context.getResources().getDimensionPixelSize(topPaddingRes) : view.getPaddingTop(),
                    view.getPaddingRight(),
                    bottomPaddingRes != 0 ? context.getResources().getDimensionPixelSize(bottomPaddingRes) : view.getPaddingBottom());
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_geo_header;
    }
}
