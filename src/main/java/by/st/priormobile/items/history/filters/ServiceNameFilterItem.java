/*
 * Filter row for the service name. It shows a fixed title and the selected name, and a tap opens a
 * dialog listing service names. Choosing a ServiceNameItem updates serviceName, calls the
 * ServiceNameListener with it and refreshes the label. The flow matches PaymentAccountFilterItem;
 * only the strings and the listener differ.
 */
package by.st.priormobile.items.history.filters;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import by.st.priormobile.R;
import by.st.priormobile.dialogs.SelectItemDialog;
import by.st.priormobile.items.history.ServiceNameItem;

import app.auth.BaseListItem;
import app.auth.ListItem;

import java.util.ArrayList;
import java.util.List;

public class ServiceNameFilterItem extends BaseListItem {
    @BindView(R.id.ihcfrf_title)
    TextView tvTitle;
    @BindView(R.id.ihcfrf_card_name)
    TextView tvCardName;
    /**
     * All service names that may be offered; passed to a ServiceNameItem constructor each time the
     * dialog opens.
     */
    private ArrayList<String> serviceNames;
    private ServiceNameListener listener;
    private String serviceName;
    /**
     * Captured in bind and needed to build the dialog, so a tap must come after bind.
     */
    private Context context;

    public ServiceNameFilterItem(String serviceName, ArrayList<String> serviceNames, ServiceNameListener listener) {
        this.serviceName = serviceName;
        this.serviceNames = serviceNames;
        this.listener = listener;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_history_choose_form_range_filter;
    }

    @Override
    public void bind(Context context, View convertView) {
        this.context = context;
        tvTitle.setText(R.string.checks_filter_service_name);
        tvCardName.setText(serviceName);
    }

    @OnClick(R.id.ihcf_root_layout)
    public void onCardLayoutClicked() {
        // The names list goes to the ServiceNameItem constructor immediately before the static
        // createItems call, which is given only the current name.
        new ServiceNameItem(serviceNames);
        List<ListItem> items = ServiceNameItem.createItems(serviceName);
        SelectItemDialog dialog = new SelectItemDialog(context, R.string.checks_filter_service_name_choose, items, new SelectItemDialog.OnItemSelectedListener() {
            @Override
            public void onItemSelected(ListItem item) {
                // A null listener or a choice of another type leaves serviceName and the label as
                // they were.
                if (listener != null && item instanceof ServiceNameItem) {
                    serviceName = ((ServiceNameItem) item).getName();
                    // The listener is notified before the label text is updated; both use the new
                    // name.
                    listener.onServiceNameChanged(serviceName);
                    tvCardName.setText(serviceName);
                }
            }
        });
        dialog.show();
    }

    public interface ServiceNameListener {
        void onServiceNameChanged(String serviceName);
    }
}
