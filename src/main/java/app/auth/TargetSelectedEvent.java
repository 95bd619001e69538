package app.auth;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import by.st.priormobile.R;
import by.st.priormobile.beans.transfers.TransferTargetBean;

/**
 * Row of the transfer target chooser: the target's name, marked when it is the current choice.
 * Picking the row hands the target to the chooser's listener.
 */
public class TargetSelectedEvent extends BaseListItem {

    private final int position;
    private final TransferTargetBean target;
    private final boolean selected;

    public TargetSelectedEvent(int position, TransferTargetBean target, boolean selected) {
        this.position = position;
        this.target = target;
        this.selected = selected;
    }

    public int getPosition() {
        return position;
    }

    public TransferTargetBean getTarget() {
        return target;
    }

    public TransferTargetBean getTransferTarget() {
        return target;
    }

    public boolean isSelected() {
        return selected;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_transfer_target_choice;
    }

    public void bindView(Context context, View view) {
        TextView name = view.findViewById(R.id.transferTargetName);
        name.setText(target.getTargetName());
        view.findViewById(R.id.transferTargetCheck).setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
    }
}
