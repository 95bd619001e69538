/*
 * Turns payment services into list rows. createItems makes a plain row for each service, or a
 * swipe row with a shortcut menu when the service is not a tree node and either has matching
 * zero-level entries or is a phone service. bindView shows the name and, for search results, the
 * node path, and hides that line when the path is blank.
 */
package by.st.priormobile.items.payments;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import by.st.priormobile.R;
import by.st.priormobile.beans.payment.BSService;
import by.st.priormobile.beans.payment.BSServiceList;
import by.st.priormobile.beans.payment.search.BSServiceSearch;

import app.auth.BaseSwipeListItem;
import app.auth.ItemClickListener;
import app.auth.ServiceIdUtils;
import app.auth.SwipeableListItem;

import java.util.ArrayList;
import java.util.List;

public class PaymentServiceListItem extends BaseSwipeListItem {

    @BindView(R.id.fipsl_title)
    public TextView title;
    @BindView(R.id.fipsl_nod_path)
    public TextView tvNodPath;

    public final BSService service;

    public PaymentServiceListItem(BSService service) {
        this.service = service;
    }

    public static List<SwipeableListItem> fromServices(List<BSService> services, ItemClickListener listener) {
        // With null for the zero-level list, no service gets links, so only phone services that
        // are not tree nodes become swipe rows.
        return createItems(services, null, listener);
    }

    public static List<SwipeableListItem> createItems(List<? extends BSService> services, BSServiceList zeroLevelItems, ItemClickListener listener) {
        List<SwipeableListItem> items = new ArrayList<>();

        for (BSService service : services) {
            // Example: a service whose getTree() is false, with no links but a phone service id,
            // still gets a swipe row, with hasZeroLvlItems false.
            boolean endState = !service.getTree();
            List<BSService> links = filterById(service, zeroLevelItems);
            // filterById returns null rather than an empty list when nothing matches, so null here
            // means there are no links.
            boolean hasZeroLvlItems = links != null;
            boolean isMtsLifeService = ServiceIdUtils.isPhoneService(service.getId());
            boolean hasShortcutMenu = hasZeroLvlItems || isMtsLifeService;

            SwipeableListItem item = endState && hasShortcutMenu
                    ? new PaymentServiceListSwipeItem(service, hasZeroLvlItems, isMtsLifeService, links, listener)
                    : new PaymentServiceListItem(service);
            items.add(item);
        }

        return items;
    }

    /**
     * Matches with equals on getId, so the id of each origin service must be non-null. Returns
     * null for a null source or when nothing matches; otherwise every match, in source order.
     */
    public static List<BSService> filterById(BSService targetService, List<BSService> originServices) {
        List<BSService> filteredServices = new ArrayList<>();

        if (originServices == null) {
            return null;
        }

        for (BSService service : originServices) {
            if (service.getId().equals(targetService.getId())) {
                filteredServices.add(service);
            }
        }

        if (filteredServices.isEmpty()) {
            return null;
        }

        return filteredServices;
    }

    @Override
    public void bindView(Context context, View view) {
        title.setText(service.getName());

        boolean isSearch = service instanceof BSServiceSearch;

        tvNodPath.setVisibility(isSearch ? View.VISIBLE : View.GONE);
        tvNodPath.setText(isSearch ? ((BSServiceSearch) service).getNodPath(context) : "");

        // Visibility is worked out again from the text actually set, so a search result whose path
        // is empty or only spaces also hides the line.
        tvNodPath.setVisibility(TextUtils.isEmpty(tvNodPath.getText().toString().trim()) ? View.GONE : View.VISIBLE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_fragment_payment_service_list;
    }

    public BSService getService() {
        return service;
    }

    @Override
    public int getSwipeLayoutId(int side) {
        // Returns 0 for every side.
        return 0;
    }
}
