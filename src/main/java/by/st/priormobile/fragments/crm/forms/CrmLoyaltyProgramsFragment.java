/*
 * Shows the user's loyalty programs as a list and opens an actions screen for the program that is
 * tapped. On activity creation it sets the toolbar title and the list adapter. It then redraws the
 * programs bean cached in the fragment arguments, or fetches it with the active session's id when
 * nothing is cached. A successful fetch is written into the arguments under the key the click
 * listener reads, so every shown row has the full bean, including its actions, available when
 * tapped. The progress view is shown before the request and hidden in both the error and the
 * success callback.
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

import by.st.mbank_utils.exceptions.MBNetworkException;
import by.st.priormobile.PriorMobileApp;
import by.st.priormobile.R;
import by.st.priormobile.beans.crm.loyalty_program.CrmItemBean;
import by.st.priormobile.beans.crm.loyalty_program.CrmLoyaltyProgramsBean;
import by.st.priormobile.items.crm.forms.CrmLoyaltyProgramItem;

import app.auth.BaseFragment;
import app.auth.GeoObjectsListener;
import app.auth.ListItem;
import app.auth.ItemClickListener;
import app.auth.FragmentNavigator;
import app.auth.CrmNetworkRequests;
import app.auth.ContextResultCallback;
import app.auth.CurrencyCashAdapter;
import app.auth.UserSession;

import java.util.List;

public class CrmLoyaltyProgramsFragment extends BaseFragment implements GeoObjectsListener {

    public static final String TAG = CrmLoyaltyProgramsFragment.class.getSimpleName();

    @BindView(R.id.fcal_recycle_view)
    RecyclerView recyclerView;
    @BindView(R.id.fcal_progress)
    View vProgress;

    private CurrencyCashAdapter adapter;
    /**
     * Runs only for rows the adapter shows, and rows appear only once the loaded bean is in the
     * arguments, so the unwrap below finds it. The cast to CrmLoyaltyProgramItem holds because
     * showPrograms fills the adapter only through CrmLoyaltyProgramItem.createItems.
     */
    private final ItemClickListener itemClickListener = listItem -> {
        int containerId = getArguments().getInt("bFragmentContainerId");
        CrmLoyaltyProgramsBean crmFormBeans = (CrmLoyaltyProgramsBean) Parcels.unwrap(getArguments().getParcelable("bCrmFormBeans"));
        CrmItemBean crmItemBean = ((CrmLoyaltyProgramItem) listItem).getBean();

        // The actions screen goes into the container id this fragment was created with. It
        // receives the actions list shared by the whole bean together with the tapped program's
        // bean.
        FragmentNavigator.showFragment(
                getFragmentManager(),
                containerId,
                CrmLoyaltyProgramActionsFragment.newInstance(
                    containerId,
                    crmFormBeans.getActions(),
                    crmItemBean),
                CrmLoyaltyProgramActionsFragment.TAG);
    };

    /**
     * The container id is kept in the arguments so the click listener can open the next screen in
     * the same place.
     */
    public static CrmLoyaltyProgramsFragment newInstance(int containerId) {
        Bundle bundle = new Bundle();
        bundle.putInt("bFragmentContainerId", containerId);

        CrmLoyaltyProgramsFragment fragment = new CrmLoyaltyProgramsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public boolean onBackPressed() {
        closeScreen();
        return true;
    }

    private void setupTitle() {
        getBaseActivity().setToolbarTitle(R.string.menu_loyalty_program, Boolean.TRUE);
    }

    private void setupRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new CurrencyCashAdapter(getActivity(), itemClickListener);
        recyclerView.setAdapter(adapter);
    }

    private void loadPrograms() {
        showProgress(true);

        // When there is no active session, no request is made.
        UserSession userSession = PriorMobileApp.getAppFromCompanion().getActiveSession();
        if (userSession != null) {
            CrmNetworkRequests.getLoyaltyPrograms(getActivity(), userSession.getSessionId(), new ContextResultCallback<CrmLoyaltyProgramsFragment, CrmLoyaltyProgramsBean>(this) {
                @Override
                public void onError(MBNetworkException e) {
                    showLoadError(CrmLoyaltyProgramsFragment.this, e);
                    showProgress(false);
                }

                @Override
                public void onSuccess(CrmLoyaltyProgramsBean result) {
                    // The result is stored before it is shown, so a later onActivityCreated finds
                    // it and skips the network call.
                    getArguments().putParcelable("bCrmFormBeans", Parcels.wrap(result));
                    showLoadedPrograms(CrmLoyaltyProgramsFragment.this, result);
                    showProgress(false);
                }
            });
        }
    }

    /**
     * Converts the bean's items into list rows and replaces the adapter's whole content. The
     * adapter must already exist, which onActivityCreated ensures by calling setupRecyclerView
     * first.
     */
    private void showPrograms(CrmLoyaltyProgramsBean crmItemBeans) {
        List<ListItem> items = CrmLoyaltyProgramItem.createItems(crmItemBeans.getItems());
        adapter.setItems(items);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        setupTitle();
        // The adapter is created here, before either branch below can reach showPrograms, which
        // uses it.
        setupRecyclerView();

        // Null when nothing has been loaded for this instance yet, and then the programs are
        // fetched instead.
        CrmLoyaltyProgramsBean crmFormBeans = (CrmLoyaltyProgramsBean) Parcels.unwrap(getArguments().getParcelable("bCrmFormBeans"));
        if (crmFormBeans != null) {
            showPrograms(crmFormBeans);
        } else {
            loadPrograms();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Uses the same layout as the CRM menu list; it must contain the fcal_recycle_view and
        // fcal_progress ids bound to this fragment.
        return inflater.inflate(R.layout.fragment_crm_menu_items_list, container, false);
    }

    @Override
    public void showProgress(boolean show) {
        vProgress.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    private static void showLoadedPrograms(CrmLoyaltyProgramsFragment fragment, CrmLoyaltyProgramsBean result) {
        fragment.showPrograms(result);
    }

    private static void showLoadError(CrmLoyaltyProgramsFragment fragment, MBNetworkException e) {
        fragment.showNetworkError(e);
    }
}
