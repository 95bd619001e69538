/*
 * Shows one payment service as a swipeable list row: bindView fills the title, shows a node path
 * only for search results, and opens a right-edge drawer with optional contacts and repeat
 * actions. A tap on the front view, a picked contact number and an account chosen from the
 * services list all end in the same listener.onItemClick call with this item. Before that call,
 * the two drawer actions write the chosen account into the service as an external account and set
 * its external flag, so the listener receives the updated service. The click handlers use the
 * context captured in bindView, so bindView must run before any action is tapped.
 */
package by.st.priormobile.items.payments;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import by.st.priormobile.R;
import by.st.priormobile.activities.MainAuthZoneActivity;
import by.st.priormobile.activities.payments.PaymentActivity;
import by.st.priormobile.beans.payment.BSService;
import by.st.priormobile.beans.payment.search.BSServiceSearch;
import by.st.priormobile.dialogs.SelectItemDialog;
import by.st.priormobile.fragments.payments.NewPaymentFragment;

import com.daimajia.swipe.SwipeLayout;

import app.auth.BaseSwipeListItem;
import app.auth.ItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class PaymentServiceListSwipeItem extends BaseSwipeListItem {

    /**
     * The swipe container whose right edge is dragged open to reveal bottomWrapper.
     */
    @BindView(R.id.swipe)
    public SwipeLayout swipeLayout;
    @BindView(R.id.bottom_wrapper)
    public View bottomWrapper;
    @BindView(R.id.fipsl_title)
    public TextView tvTile;
    @BindView(R.id.fipsl_nod_path)
    public TextView tvNodPath;
    @BindView(R.id.iobp_tv_contacts)
    public View vContacts;
    @BindView(R.id.iobp_tv_repeat)
    public View vRepeat;
    @BindView(R.id.ifpsls_front_view)
    public View vFront;

    /**
     * The service shown by this row; the drawer actions change its external payment account in
     * place before notifying the listener.
     */
    public final BSService service;
    public final boolean contactsVisible;
    public final boolean repeatVisible;
    public final ItemClickListener listener;
    /**
     * Candidate services whose payment accounts fill the repeat dialog; when null, the repeat
     * action does nothing.
     */
    public final List<BSService> services;

    /**
     * Captured in bindView and used later by the click handlers to reach the hosting activity;
     * null until the row is bound.
     */
    public Context context;
    public View contentView;

    public PaymentServiceListSwipeItem(BSService service,
                                       boolean repeatVisible,
                                       boolean contactsVisible,
                                       List<BSService> services,
                                       ItemClickListener listener) {
        this.service = service;
        this.contactsVisible = contactsVisible;
        this.repeatVisible = repeatVisible;
        this.services = services;
        this.listener = listener;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_fragment_payment_service_list_swipe;
    }

    @Override
    public int getSwipeViewId(int position) {
        return R.id.swipe;
    }

    @Override
    public void bindView(final Context context, View contentView) {
        this.context = context;
        this.contentView = contentView;
        // LayDown keeps the drawer fixed under the front view while it slides. The right drag edge
        // must be registered for a swipe to reveal bottomWrapper.
        swipeLayout.setShowMode(SwipeLayout.ShowMode.LayDown);
        swipeLayout.addDrag(SwipeLayout.DragEdge.Right, bottomWrapper);
        tvTile.setText(service.getName());
        vContacts.setVisibility(contactsVisible ? View.VISIBLE : View.GONE);
        vRepeat.setVisibility(repeatVisible ? View.VISIBLE : View.GONE);
        vFront.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onItemClick(PaymentServiceListSwipeItem.this);
            }
        });

        // Only search results carry a node path. For other services the text is blanked and the
        // view hidden, so a reused row shows no leftover path.
        boolean isSearchService = service instanceof BSServiceSearch;
        tvNodPath.setVisibility(!isSearchService ? View.GONE : View.VISIBLE);
        tvNodPath.setText(isSearchService ? ((BSServiceSearch) service).getNodPath(context) : "");
    }

    public BSService getService() {
        return service;
    }

    public View getContentView() {
        return contentView;
    }

    /**
     * True when at least one of the two drawer actions is shown.
     */
    public boolean hasVisibleActions() {
        return contactsVisible || repeatVisible;
    }

    @OnClick(R.id.iobp_tv_contacts)
    public void onClickViewContacts() {
        // The contact picker is reached differently per host: PaymentActivity offers it directly,
        // while inside MainAuthZoneActivity it goes through the fragment in the main content
        // frame, cast to NewPaymentFragment. Any other context makes the tap do nothing.
        if (context instanceof PaymentActivity) {
            ((PaymentActivity) context).startContactPick(new PaymentActivity.ContactNumberCallback() {
                @Override
                public void onNumberPicked(String number) {
                    // The picked number is stored as an externally set account before notifying,
                    // so the listener gets the service with that number.
                    service.setPaymentAccountExternal(number);
                    service.setPaymentAccountSetExternal(true);
                    listener.onItemClick(PaymentServiceListSwipeItem.this);
                }
            });
        } else if (context instanceof MainAuthZoneActivity) {
            ((NewPaymentFragment) ((MainAuthZoneActivity) context).getSupportFragmentManager()
                    .findFragmentById(R.id.amaz_content_frame))
                    .pickContact(new PaymentActivity.ContactNumberCallback() {
                        @Override
                        public void onNumberPicked(String number) {
                            service.setPaymentAccountExternal(number);
                            service.setPaymentAccountSetExternal(true);
                            listener.onItemClick(PaymentServiceListSwipeItem.this);
                        }
                    });
        }
    }

    @OnClick(R.id.iobp_tv_repeat)
    public void onClickViewRepeat() {
        if (services != null) {
            // Labels are built in the same order as services, so the selected index maps straight
            // back into the list; for example, index 1 picks the second service's account.
            List<String> accounts = new ArrayList<>(services.size());
            for (BSService service : services)
                accounts.add(service.getPaymentAccount());
            new SelectItemDialog(context, R.string.erip_title_dialog_choose_account, accounts, new SelectItemDialog.OnIndexSelectedListener() {
                @Override
                public void onIndexSelected(int index) {
                    // Подставляем выбранный расчетный счет
                    BSService tempService = services.get(index);
                    // Here service is the row's own field again, not the loop variable; only the
                    // account text is copied from the picked entry.
                    service.setPaymentAccountExternal(tempService.getPaymentAccount());
                    service.setPaymentAccountSetExternal(true);
                    listener.onItemClick(PaymentServiceListSwipeItem.this);
                }
            }, -1).show();
        }
    }
}
