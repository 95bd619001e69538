/*
 * Displays one currency choice as a list row with an icon, the currency's description, and a check
 * mark. The icon resource id, the currency and the checked flag are fixed at construction. The
 * three view fields are filled by the companion binding class.
 */
package by.st.priormobile.items.currency;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import by.st.mbank_utils.beans.Iso;
import by.st.priormobile.R;

import app.auth.BaseListItem;

public class ConvertIsoItem extends BaseListItem {

    @BindView(R.id.ii_iso_icon)
    public ImageView isoIcon;
    @BindView(R.id.ii_iso_name)
    public TextView isoName;
    @BindView(R.id.ii_checked_item)
    public View checkView;

    public int iconResId;
    public Iso iso;
    public boolean checked;

    public ConvertIsoItem(int iconResId, Iso iso, boolean checked) {
        this.iconResId = iconResId;
        this.iso = iso;
        this.checked = checked;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_iso;
    }

    @Override
    public void bindView(Context ctx, View itemView) {
        isoIcon.setImageResource(iconResId);
        isoName.setText(iso.getDescription());

        // Both branches set the visibility, so a reused row never keeps the check mark of a
        // previously bound item.
        if (checked) {
            checkView.setVisibility(View.VISIBLE);
        } else {
            checkView.setVisibility(View.GONE);
        }
    }

    public Iso getIso() {
        return iso;
    }
}
