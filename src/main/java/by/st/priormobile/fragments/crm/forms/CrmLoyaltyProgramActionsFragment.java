/*
 * Lists the actions of a CRM loyalty program item and opens the form for the one tapped.
 * newInstance stores the container id, the action beans and the item in the arguments.
 * onActivityCreated unwraps the item for the title, then fills the adapter with the unwrapped
 * actions. A tap requests that action's form over the network using the action's publish id and
 * type plus the item's program id. On success it navigates to a CrmFormFragment built from the
 * returned data.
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
import by.st.priormobile.beans.crm.loyalty_program.CrmActionBean;
import by.st.priormobile.beans.crm.loyalty_program.CrmItemBean;
import by.st.priormobile.items.crm.forms.CrmLoyaltyProgramActionsItem;

import app.auth.BaseFragment;
import app.auth.CrmFormData;
import app.auth.CrmNetworkRequests;
import app.auth.CurrencyCashAdapter;
import app.auth.FragmentNavigator;
import app.auth.GeoObjectsListener;
import app.auth.ItemClickListener;
import app.auth.ListItem;
import app.auth.ResultCallback;
import app.auth.UserSession;

import java.util.List;

public class CrmLoyaltyProgramActionsFragment extends BaseFragment implements GeoObjectsListener {

    public static final String TAG = CrmLoyaltyProgramActionsFragment.class.getSimpleName();

    @BindView(R.id.fcal_recycle_view)
    public RecyclerView recyclerView;

    @BindView(R.id.fcal_progress)
    public View vProgress;

    /**
     * Set in onActivityCreated. It supplies the toolbar title and the program id sent with each
     * action request.
     */
    public CrmItemBean item;

    public CurrencyCashAdapter adapter;

    public static CrmLoyaltyProgramActionsFragment newInstance(int fragmentContainerId, List<CrmActionBean> actions, CrmItemBean crmItemBean) {
        Bundle args = new Bundle();
        args.putInt("bFragmentContainerId", fragmentContainerId);
        args.putParcelable("bCrmActions", Parcels.wrap(actions));
        args.putParcelable("bCrmItem", Parcels.wrap(crmItemBean));

        CrmLoyaltyProgramActionsFragment fragment = new CrmLoyaltyProgramActionsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_crm_menu_items_list, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Must be unwrapped before setupHeader, which reads its form name.
        item = Parcels.unwrap(getArguments().getParcelable("bCrmItem"));

        setupHeader();
        setupRecyclerView();
    }

    public final void setupHeader() {
        getBaseActivity().setToolbarTitle(item.getFormName(), true);
    }

    public final void setupRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        adapter = new CurrencyCashAdapter(getActivity(), itemClickListener);
        recyclerView.setAdapter(adapter);

        List<CrmActionBean> actions = Parcels.unwrap(getArguments().getParcelable("bCrmActions"));

        showActions(actions);
    }

    public final ItemClickListener itemClickListener = new ItemClickListener() {
        @Override
        public void onItemClick(ListItem listItem) {
            // Read from the arguments at tap time; the resulting form screen is placed in this
            // container.
            final int fragmentContainerId = getArguments().getInt("bFragmentContainerId");

            // Every row comes from CrmLoyaltyProgramActionsItem.buildItems, so each tapped item is
            // cast to that type.
            CrmLoyaltyProgramActionsItem actionsItem = (CrmLoyaltyProgramActionsItem) listItem;
            CrmActionBean actionBean = actionsItem.getBean();

            showProgress(true);

            UserSession session = PriorMobileApp.getAppFromCompanion().getActiveSession();

            // With no active session, no request is sent.
            if (session != null) {
                CrmNetworkRequests.getActionForm(getActivity(), session.getSessionId(), actionBean.getFormsPublishId(), actionBean.getActionType(), item.getProgrammId(), new ResultCallback<CrmFormData>() {
                    @Override
                    public void onSuccess(CrmFormData body) {
                        // A screen already left or whose view is gone drops the answer.
                        if (getView() == null) return;
                        // The form is titled with the loyalty header string rather than a name
                        // taken from the response.
                        CrmFormFragment fragment = CrmFormFragment.createFromFormWithTitle(
                                R.id.amaz_content_frame,
                                body,
                                getString(R.string.crm_loyalty_header)
                        );

                        FragmentNavigator.navigate(getFragmentManager(), fragmentContainerId, fragment, CrmFormFragment.TAG);

                        // Progress is hidden only after navigation has been started.
                        showProgress(false);
                    }

                    @Override
                    public void onError(MBNetworkException exception) {
                        if (getView() == null) return;
                        showError(exception);
                        showProgress(false);
                    }
                });
            }
        }
    };

    /**
     * Replaces the adapter's whole list and redraws it; setupRecyclerView calls it once with the
     * actions from the arguments.
     */
    public final void showActions(List<CrmActionBean> actions) {
        List<ListItem> items = CrmLoyaltyProgramActionsItem.buildItems(actions);

        adapter.setItems(items);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showProgress(final boolean actible) {
        // The network callbacks call this only after checking getView, so the progress view is
        // still bound when they reach it.
        vProgress.setVisibility(actible ? View.VISIBLE : View.GONE);
    }
}
