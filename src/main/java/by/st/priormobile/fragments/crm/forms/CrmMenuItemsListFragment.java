/*
 * Shows the CRM product-order menu and opens the forms list for the entry that is tapped. On
 * activity creation it sets the title and adapter and records a screen analytics event. It then
 * redraws the menu list cached in the fragment arguments, or fetches it with the active session's
 * id and caches the result there. A click sends a per-entry analytics event for three known menu
 * ids and then opens CrmFormsListFragment in the same container. The progress view is shown before
 * the request and hidden by both callbacks.
 */
package by.st.priormobile.fragments.crm.forms;

import org.parceler.Parcels;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import by.welvanix.analytics.AnalyticsUISources;
import by.st.mbank_utils.exceptions.MBNetworkException;
import by.st.priormobile.PriorMobileApp;
import by.st.priormobile.R;
import by.st.priormobile.beans.crm.forms.items.CrmMenuBean;
import by.st.priormobile.items.crm.forms.CrmMenuItem;

import app.auth.BaseFragment;
import common.AnalyticsEvent;
import app.auth.GeoObjectsListener;
import common.CardMenuEvent;
import app.auth.ListItem;
import common.DepositMenuEvent;
import app.auth.ItemClickListener;
import common.LoanMenuEvent;
import app.auth.FragmentNavigator;
import app.auth.CrmNetworkRequests;
import common.CrmMenuCallback;
import app.auth.CurrencyCashAdapter;
import app.auth.UserSession;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CrmMenuItemsListFragment extends BaseFragment implements GeoObjectsListener {

    public static final String TAG = CrmMenuItemsListFragment.class.getSimpleName();

    @BindView(R.id.fcal_recycle_view)
    RecyclerView recyclerView;

    @BindView(R.id.fcal_progress)
    View vProgress;

    private CurrencyCashAdapter adapter;

    /**
     * Only the container id is stored here; the menu list is added to these arguments later under
     * "bCrmFormBeans", once it has loaded.
     */
    public static CrmMenuItemsListFragment newInstance(int containerId) {
        Bundle bundle = new Bundle();
        bundle.putInt("bFragmentContainerId", containerId);

        CrmMenuItemsListFragment fragment = new CrmMenuItemsListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public boolean onBackPressed() {
        closeScreen();
        return true;
    }

    private void setupTitle() {
        getBaseActivity().setToolbarTitle(R.string.menu_crm_forms_on_products, Boolean.TRUE);
    }

    private void setupRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The inner listener reads the container id from this fragment's arguments at click time,
        // not when it is created.
        adapter = new CurrencyCashAdapter(getActivity(), new CrmMenuItemClickListener());
        recyclerView.setAdapter(adapter);
    }

    private void loadItems() {
        showProgress(true);

        // Without an active session, no request is sent.
        UserSession userSession = PriorMobileApp.getAppFromCompanion().getActiveSession();
        if (userSession != null) {
            CrmNetworkRequests.getCrmMenu(getActivity(), userSession.getSessionId(), new CrmMenuCallback<CrmMenuItemsListFragment, CrmMenuBean>(this) {
                @Override
                public void onError(MBNetworkException e) {
                    showLoadError(CrmMenuItemsListFragment.this, e);
                    showProgress(false);
                }

                @Override
                public void onSuccess(List<CrmMenuBean> result) {
                    // Caching the wrapped list lets onActivityCreated restore it on recreation
                    // without a new request.
                    getArguments().putParcelable("bCrmFormBeans", Parcels.wrap(result));
                    showLoadedItems(CrmMenuItemsListFragment.this, result);
                    showProgress(false);
                }
            });
        }
    }

    /**
     * Replaces the adapter's rows wholesale from the bean list. setupRecyclerView must have run
     * first, because it creates the adapter.
     */
    private void showItems(List<CrmMenuBean> crmItemBeans) {
        List<ListItem> items = CrmMenuItem.createItems(crmItemBeans);
        adapter.setItems(items);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        setupTitle();
        setupRecyclerView();

        // The screen-open event is tracked on every onActivityCreated, including when the menu
        // comes from the cache.
        new AnalyticsEvent(AnalyticsUISources.PRODUCT_ORDERS_MENU).track();

        // Unchecked cast: the key holds whatever Parcels.wrap received in onSuccess, which is a
        // List of CrmMenuBean. Null means nothing has been loaded yet.
        List<CrmMenuBean> crmFormBeans = (List<CrmMenuBean>) Parcels.unwrap(getArguments().getParcelable("bCrmFormBeans"));
        if (crmFormBeans != null) {
            showItems(crmFormBeans);
        } else {
            loadItems();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Shares its layout with the loyalty list; the bound ids fcal_recycle_view and
        // fcal_progress must exist in it.
        return inflater.inflate(R.layout.fragment_crm_menu_items_list, container, false);
    }

    @Override
    public void showProgress(boolean show) {
        vProgress.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Non-static so that it can read the fragment's arguments and fragment manager when an item is
     * tapped.
     */
    private class CrmMenuItemClickListener implements ItemClickListener {
        private Map<Integer, Class> consumerEventsMap = new HashMap<Integer, Class>() {
            {
                put(5001053, CardMenuEvent.class);
                put(5001773, DepositMenuEvent.class);
                put(5002760, LoanMenuEvent.class);
            }
        };

        @Override
        public void onItemClick(ListItem listItem) {
            // The cast holds because showItems builds rows only through CrmMenuItem.createItems.
            CrmMenuBean crmMenuBean = ((CrmMenuItem) listItem).getBean();

            trackMenuClick(crmMenuBean);
            int containerId = getArguments().getInt("bFragmentContainerId");
            FragmentNavigator.showFragment(
                    getFragmentManager(),
                    containerId,
                    CrmFormsListFragment.newInstance(
                            containerId,
                            crmMenuBean
                    ),
                    CrmFormsListFragment.TAG
            );
        }

        /**
         * Each of the three known menu ids sends its own event type, tagged with the
         * product-orders menu source. For example, an entry with id 5002760 sends a LoanMenuEvent,
         * and any other id sends nothing.
         */
        private void trackMenuClick(CrmMenuBean crmMenuBean) {
            switch (crmMenuBean.getId()) {
                case 5001053:
                    new CardMenuEvent(AnalyticsUISources.PRODUCT_ORDERS_MENU).track();
                    break;
                case 5001773:
                    new DepositMenuEvent(AnalyticsUISources.PRODUCT_ORDERS_MENU).track();
                    break;
                case 5002760:
                    new LoanMenuEvent(AnalyticsUISources.PRODUCT_ORDERS_MENU).track();
                    break;
            }
        }
    }

    /**
     * Forwards the fetched list to the given fragment's showItems.
     */
    private static void showLoadedItems(CrmMenuItemsListFragment fragment, List result) {
        fragment.showItems(result);
    }

    private static void showLoadError(CrmMenuItemsListFragment fragment, MBNetworkException e) {
        fragment.showNetworkError(e);
    }
}
