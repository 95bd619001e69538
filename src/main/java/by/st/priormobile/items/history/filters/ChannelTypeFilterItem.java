/*
 * Filter row that shows the chosen channel type and lets the user change it from a list dialog.
 * fillView saves the context and labels the row through ChannelTypeItem.getTypeName. A click
 * builds items from the current type with createItems. On a pick, it stores the new type, tells
 * the listener and relabels the row.
 */
package by.st.priormobile.items.history.filters;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import by.st.priormobile.R;
import by.st.priormobile.dialogs.SelectItemDialog;
import by.st.priormobile.items.history.ChannelTypeItem;

import app.auth.ListItem;
import app.auth.BaseListItem;

import java.util.List;

public class ChannelTypeFilterItem extends BaseListItem {
    @BindView(R.id.ihcfrf_title) public TextView tvTitle;
    @BindView(R.id.ihcfrf_card_name) public TextView tvCardName;

    public int channelType;
    public Context context;
    public OnChannelTypeChangedListener listener;

    public ChannelTypeFilterItem(int channelType, OnChannelTypeChangedListener listener) {
        this.channelType = channelType;
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_history_choose_form_range_filter;
    }

    @Override
    public void fillView(Context context, View itemView) {
        this.context = context;

        tvTitle.setText(R.string.checks_filter_channel);
        tvCardName.setText(ChannelTypeItem.getTypeName(channelType));
    }

    @OnClick(R.id.ihcf_root_layout)
    public void onCardLayoutClicked() {
        // Relies on the context saved by fillView, so the row must have been filled before it is
        // tapped.
        List<ListItem> items = ChannelTypeItem.createItems(channelType);
        SelectItemDialog dialog = new SelectItemDialog(context, R.string.checks_filter_channel_choose, items, new SelectItemDialog.OnItemSelectedListener() {
            @Override
            public void onItemSelected(ListItem item) {
                // A pick is applied only when a listener is set and the item is a ChannelTypeItem;
                // otherwise channelType and the label stay unchanged. The listener hears the new
                // type before the label is updated.
                if (listener != null && item instanceof ChannelTypeItem) {
                    channelType = ((ChannelTypeItem) item).getType();
                    listener.onChannelTypeChanged(channelType);
                    tvCardName.setText(ChannelTypeItem.getTypeName(channelType));
                }
            }
        });
        dialog.showDialog();
    }

    public interface OnChannelTypeChangedListener {
        void onChannelTypeChanged(int type);
    }
}
