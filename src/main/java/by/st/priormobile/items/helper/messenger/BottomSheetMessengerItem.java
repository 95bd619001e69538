/*
 * A bottom-sheet list row that shows the label and icon of a BottomSheetMessengerAction and keeps
 * that action final so it can be read back through getAction. The views must be bound before
 * bindView runs.
 */
package by.st.priormobile.items.helper.messenger;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import by.st.priormobile.R;
import by.st.priormobile.enumes.helper.messenger.BottomSheetMessengerAction;

import app.auth.BaseListItem;

public class BottomSheetMessengerItem extends BaseListItem {

    @BindView(R.id.ibsm_icon)
    public ImageView icon;
    @BindView(R.id.ibsm_text)
    public TextView text;

    public final BottomSheetMessengerAction action;

    public BottomSheetMessengerItem(BottomSheetMessengerAction action) {
        this.action = action;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_bottom_sheet_messenger;
    }

    @Override
    public void bindView(Context context, View view) {
        text.setText(action.getStringRes());
        // The drawable id is applied directly, without the zero check that HelpItem uses.
        icon.setImageResource(action.getDrawableRes());
    }

    public BottomSheetMessengerAction getAction() {
        return action;
    }
}
