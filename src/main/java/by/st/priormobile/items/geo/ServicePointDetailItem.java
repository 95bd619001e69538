/*
 * Shows one detail line of a service point as an icon and a text. A negative flag paints the text
 * in the theme's negative colour; otherwise the layout's own colours are restored, which a tag on
 * the text view holds.
 */
package by.st.priormobile.items.geo;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import by.st.priormobile.R;

import app.auth.AttributeColorResolver;
import app.auth.BaseListItem;

public class ServicePointDetailItem extends BaseListItem {
    public int iconRes;
    public String text;
    public boolean negative;

    @BindView(R.id.ispd_iv_icon) public ImageView ivIcon;
    @BindView(R.id.ispd_tv_text) public TextView tvName;

    public ServicePointDetailItem(int iconRes, String text) {
        this.iconRes = iconRes;
        this.text = text;
    }

    /**
     * The two-argument constructor leaves negative false.
     */
    public ServicePointDetailItem(int iconRes, String text, boolean negative) {
        this.iconRes = iconRes;
        this.text = text;
        this.negative = negative;
    }

    @Override
    public void bind(Context context, View view) {
        ivIcon.setImageResource(iconRes);
        tvName.setText(text);
        // The layout's own colours are kept on the text view so a reused view can go back to them.
        if(tvName.getTag() == null) {
            // Only the first bind of a view stores the colours, before any negative colour has
            // been applied.
            tvName.setTag(tvName.getTextColors());
        }
        // For example, a row bound with negative true and then reused for a plain item gets its
        // layout colours back from the tag.
        if(negative) {
            int color = AttributeColorResolver.getColor(context, R.attr.colorPriorNegative);
            tvName.setTextColor(color);
        } else {
            tvName.setTextColor((ColorStateList) tvName.getTag());
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_service_point_details;
    }

}
