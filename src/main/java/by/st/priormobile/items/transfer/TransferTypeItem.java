/*
 * A list row for one transfer type. bind shows the icon and name resource ids that the
 * TransferType supplies, and getType returns the type the row was built with.
 */
package by.st.priormobile.items.transfer;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import by.st.priormobile.R;
import by.st.priormobile.fragments.transfer.TransferTypeFragment;

import app.auth.BaseListItem;

public class TransferTypeItem extends BaseListItem {

    @BindView(R.id.itt_icon)
    public ImageView icon;
    @BindView(R.id.itt_name)
    public TextView nameText;

    public TransferTypeFragment.TransferType type;

    public TransferTypeItem(TransferTypeFragment.TransferType type) {
        this.type = type;
    }

    @Override
    public void bind(Context context, View itemView) {
        // type must be non-null because both ids come from it, so the row's look changes only with
        // its type.
        icon.setImageResource(type.getIconId());
        nameText.setText(type.getNameId());
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_transfer_type;
    }

    public TransferTypeFragment.TransferType getType() {
        return type;
    }
}
