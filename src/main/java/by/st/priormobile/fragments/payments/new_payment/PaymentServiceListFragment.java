/*
 * Shows one level of a tree of payment services as a list and lets the user drill down through it.
 * newInstance packs a parent service and a card id into the arguments. onAttach keeps the hosting
 * PaymentActivity, and onActivityCreated calls setupList, which builds the adapter, reads the
 * arguments and asks CurrencyRateApi.fetchServices for the children of that service. The answer
 * comes back through a ServicesCallback, which fills the list via showServices and then schedules
 * a one-time swipe hint. Tapping a service that has a subtree pushes another instance of this
 * fragment for it, while tapping a leaf opens PaymentServiceInfoFragment.
 */
package by.st.priormobile.fragments.payments.new_payment;

import org.parceler.Parcels;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import by.st.mbank_utils.exceptions.MBNetworkException;
import by.st.priormobile.PriorMobileApp;
import by.st.priormobile.R;
import by.st.priormobile.activities.TeachActivity;
import by.st.priormobile.activities.payments.PaymentActivity;
import by.st.priormobile.beans.payment.BSService;
import by.st.priormobile.beans.payment.BSServiceList;
import by.st.priormobile.items.payments.PaymentServiceListItem;
import by.st.priormobile.items.payments.PaymentServiceListSwipeItem;

import app.auth.BaseFragment;
import app.auth.CurrencyRateApi;
import app.auth.GeoObjectsListener;
import app.auth.ItemClickListener;
import app.auth.ListItem;
import app.auth.PaymentListController;
import app.auth.ResultCallback;
import app.auth.SwipeableListItem;
import app.auth.UserSession;

import java.util.List;

public class PaymentServiceListFragment extends BaseFragment implements GeoObjectsListener {
    /**
     * Argument keys. setupList reads the same strings as literals, so changing a constant's value
     * without changing those literals would break the argument lookup.
     */
    public static final String BK_SERVICE = "bKeyService";
    public static final String BK_CARD_ID = "bKeyCardId";
    /**
     * Set in onAttach by casting the context to PaymentActivity and cleared in onDetach. The click
     * listener, setupList and onResume all read it, so they expect the fragment to be attached.
     */
    public PaymentActivity activity;
    @BindView(R.id.fpsl_root_layout)
    public View rootLayout;
    @BindView(R.id.fpsl_recycle_view)
    public RecyclerView recyclerView;
    @BindView(R.id.fpsl_progress)
    public View vProgress;
    public PaymentListController adapter;
    /**
     * Items from the last successful load. While this is non-null, loadServices rebinds them to
     * the adapter instead of sending a new request, so a second setupList on the same instance
     * costs no network call.
     */
    public List<SwipeableListItem> items;
    public String cardId;
    /**
     * Callback of the most recent request, kept so that onDestroyView can detach it.
     */
    public ServicesCallback callback;

    /**
     * The service is wrapped with Parceler so it can go into the Bundle. Of this service, later
     * code uses only its id, as the parent id for the request.
     */
    public static PaymentServiceListFragment newInstance(BSService service, String cardId) {
        Bundle args = new Bundle();
        args.putParcelable(BK_SERVICE, Parcels.wrap(service));
        args.putString(BK_CARD_ID, cardId);
        PaymentServiceListFragment fragment = new PaymentServiceListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setLoading(boolean isLoading) {
        // Toggles this fragment's own progress view. When loading ends, it also calls the base
        // class's setProgressVisible(false).
        this.vProgress.setVisibility(isLoading?View.VISIBLE:View.GONE);
        if(!isLoading) {
            setProgressVisible(false);
        }
    }

    // Once laid out, shows the swipe hint on the first item that has swipe actions.
    public final void showSwipeTeach(final List<SwipeableListItem> items) {
        // Without a root view there is nothing to wait on, so no hint is shown.
        if (this.rootLayout != null) {
            ViewTreeObserver observer = this.rootLayout.getViewTreeObserver();
            observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener(){

                @Override
                public void onGlobalLayout() {
                    if (PaymentServiceListFragment.this.rootLayout != null) {
                        // The listener removes itself before doing anything else, so the hint runs
                        // only on the first layout pass after the list is filled and not on every
                        // later relayout.
                        PaymentServiceListFragment.this.rootLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        // Walks the items in list order and stops at the first swipe item that has
                        // visible actions and a non-null content view. Plain
                        // PaymentServiceListItem entries are skipped.
                        for (ListItem item : items) {
                            if (!(item instanceof PaymentServiceListSwipeItem)) continue;
                            PaymentServiceListSwipeItem item2 = (PaymentServiceListSwipeItem)item;
                            if (!item2.hasVisibleActions()) continue;
                            View contentView = item2.getContentView();
                            if (contentView == null) continue;
                            TeachActivity.showTeach(PaymentServiceListFragment.this.getActivity(), 11, contentView);
                            break;
                        }
                    }
                }
            });
        }

    }

    /**
     * One listener is shared by the adapter and by every item built in showServices.
     */
    public final ItemClickListener itemListener = new ItemClickListener(){

        @Override
        public void onItemClick(ListItem item) {
            BSService service = null;
            if (item instanceof PaymentServiceListItem) {
                service = ((PaymentServiceListItem)item).getService();
            } else if (item instanceof PaymentServiceListSwipeItem) {
                service = ((PaymentServiceListSwipeItem)item).getService();
            } else {
                // Items of any other type are ignored.
                return;
            }
            // A tree node opens a nested list with the same card id, titled with the service's
            // name, so the drill-down can go any number of levels deep.
            if (service.getTree()) {
                PaymentServiceListFragment.getPaymentActivity(PaymentServiceListFragment.this).showFragment(PaymentServiceListFragment.newInstance(service, PaymentServiceListFragment.getCardId(PaymentServiceListFragment.this)), service.getName());
                return;
            }
            // A leaf goes to the info fragment as the result of BSService.newInstance(service),
            // with null and an empty Bundle as its last two arguments. Its name becomes the title.
            BSService newService = BSService.newInstance(service);
            PaymentServiceListFragment.getPaymentActivity(PaymentServiceListFragment.this).showFragment(PaymentServiceInfoFragment.newInstance(PaymentServiceListFragment.getCardId(PaymentServiceListFragment.this), newService, null, new Bundle()), newService.getName());
        }
    };

    /**
     * Holds the fragment in a field that can be set to null, so a response that arrives after
     * onDestroyView is dropped instead of touching views that are gone.
     */
    public static class ServicesCallback
    implements ResultCallback<BSServiceList> {
        public PaymentServiceListFragment fragment;

        public ServicesCallback(PaymentServiceListFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onSuccess(BSServiceList result) {
            if (this.fragment != null) {
                // The list is filled before the spinner is hidden. onError does the reverse: it
                // hides the spinner first and then shows the error.
                PaymentServiceListFragment.applyServices(this.fragment, result);
                this.fragment.setLoading(false);
            }
        }

        @Override
        public void onError(MBNetworkException e) {
            if (this.fragment != null) {
                this.fragment.setLoading(false);
                PaymentServiceListFragment.applyError(this.fragment, e);
            }
        }

        public void setFragment(PaymentServiceListFragment fragment) {
            this.fragment = fragment;
        }
    }

    /**
     * Static bridges that ServicesCallback uses to reach the fragment's instance methods.
     */
    public static void applyServices(PaymentServiceListFragment fragment, BSServiceList list) {
        fragment.showServices(list);
    }

    public static void applyError(PaymentServiceListFragment fragment, MBNetworkException e) {
        fragment.showError(e);
    }

    /**
     * Must run after the views are bound and the activity is attached, because it uses both
     * recyclerView and activity. cardId has to be read before loadServices, since the request
     * sends it.
     */
    public final void setupList() {
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this.activity));
        this.adapter = new PaymentListController(this.activity, this.itemListener);
        this.recyclerView.setAdapter(this.adapter);
        BSService service = (BSService)Parcels.unwrap(this.getArguments().getParcelable("bKeyService"));
        this.cardId = this.getArguments().getString("bKeyCardId");
        this.loadServices(service.getId());
    }

    public static String getCardId(PaymentServiceListFragment fragment) {
        return fragment.cardId;
    }

    public static PaymentActivity getPaymentActivity(PaymentServiceListFragment fragment) {
        return fragment.activity;
    }

    public final void showServices(BSServiceList list) {
        UserSession session = PriorMobileApp.getAppFromCompanion().getActiveSession();
        // With no active session the list is left as it is. The callback still hides the spinner
        // afterwards.
        if (session == null) {
            return;
        }
        // Items are built from the response, the session's saved services and the shared listener.
        // createItems decides which entries become swipe items.
        this.items = PaymentServiceListItem.createItems(list, session.getSavedServices(), this.itemListener);
        this.adapter.setItems(this.items);
        this.adapter.notifyDataSetChanged();
        this.showSwipeTeach(this.items);
    }

    /**
     * parentId is the id of the service whose children are listed.
     */
    public final void loadServices(String parentId) {
        if (this.items != null) {
            this.adapter.setItems(this.items);
            this.adapter.notifyDataSetChanged();
            return;
        }
        this.setLoading(true);
        if (PriorMobileApp.getAppFromCompanion().getActiveSession() == null) {
            return;
        }
        // Each request gets a new callback; only the latest one is detached in onDestroyView.
        this.callback = new ServicesCallback(this);
        CurrencyRateApi.fetchServices(this.activity, this.cardId, parentId, this.callback);
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        this.activity.resetTitle();
        this.setupList();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.activity = (PaymentActivity)context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_payment_service_list, container, false);
    }

    /**
     * The request itself is left to finish. Clearing the callback's fragment turns its result into
     * a no-op.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (this.callback != null) {
            this.callback.setFragment(null);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.activity = null;
    }

    /**
     * Turns the activity's shadow back on each time this screen resumes.
     */
    @Override
    public void onResume() {
        super.onResume();
        this.activity.setShadowVisible(true);
    }


}
