/*
 * A list row for choosing an Iso value. bind shows an icon from a resource id, the Iso's
 * description, and a mark on the selected entry. All four fields are public and not final, so a
 * change shows only after the row is bound again.
 */
package by.st.priormobile.items.transfer;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import by.st.mbank_utils.beans.Iso;
import by.st.priormobile.R;

import app.auth.BaseListItem;

public class SelectIsoItem extends BaseListItem {

    @BindView(R.id.isoIcon)
    public ImageView isoIconView;

    @BindView(R.id.isoName)
    public TextView isoNameView;

    @BindView(R.id.isoMarking)
    public ImageView isoMarkingView;

    public int iconResId;
    public Iso iso;
    /**
     * Shows as a mark only when hideMarking is false: marked true with hideMarking false gives
     * VISIBLE, and marked true with hideMarking true gives GONE.
     */
    public boolean marked;
    public boolean hideMarking;

    public SelectIsoItem(int iconResId, Iso iso, boolean marked, boolean hideMarking) {
        this.iconResId = iconResId;
        this.iso = iso;
        this.marked = marked;
        this.hideMarking = hideMarking;
    }

    @Override
    public void bind(Context context, View itemView) {
        // The icon and name are set on every bind, so a reused view never shows an earlier row's
        // values.
        isoIconView.setImageResource(iconResId);
        isoNameView.setText(iso.getDescription());
        // When hideMarking is true, the mark view is hidden regardless of any previously bound
        // visibility. An unmarked row uses GONE, so it takes no space.
        isoMarkingView.setVisibility(!hideMarking && marked ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_choose_transfer_iso;
    }

    public Iso getIso() {
        return iso;
    }
}
