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
    /** Shown beside the title when not null. */
    public final CharSequence subtitle;
    /** Taps on the row when not null. */
    public final View.OnClickListener clickListener;

    public BaseHeaderListItem(int titleRes) {
        this(titleRes, 0, 0, null, null);
    }

    public BaseHeaderListItem(int titleRes, int topPaddingRes, int bottomPaddingRes, CharSequence subtitle,
                              View.OnClickListener clickListener) {
        this.titleRes = titleRes;
        this.topPaddingRes = topPaddingRes;
        this.bottomPaddingRes = bottomPaddingRes;
        this.subtitle = subtitle;
        this.clickListener = clickListener;
    }

    @Override
    public void bind(Context context, View view) {
        TextView title = view.findViewById(R.id.igh_title);
        title.setText(titleRes);
        if (subtitle != null) {
            title.append(" " + subtitle);
        }
        if (topPaddingRes != 0 || bottomPaddingRes != 0) {
            view.setPadding(view.getPaddingLeft(),
                    topPaddingRes != 0 ? context.getResources().getDimensionPixelSize(topPaddingRes) : view.getPaddingTop(),
                    view.getPaddingRight(),
                    bottomPaddingRes != 0 ? context.getResources().getDimensionPixelSize(bottomPaddingRes) : view.getPaddingBottom());
        }
        if (clickListener != null) {
            view.setOnClickListener(clickListener);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_geo_header;
    }
}
