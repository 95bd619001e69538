/*
 * Shows the CRM forms list for one menu entry by loading items from the network and rendering them
 * through a filter into a RecyclerView. onCreate sets the default filter criteria and registers
 * the fragment. onActivityCreated reads the menu bean from the arguments and builds the title,
 * adapter and empty-screen placeholder. It then either renders the items cached in the arguments
 * or calls loadForms. A successful load writes its items back into the arguments, so a later view
 * creation skips the request unless a successful CRM action event has set needsReload. Tapping an
 * item opens a form (for drafts through an action dialog), and the toolbar filter button opens a
 * filter screen whose CriteriaChangedEvent replaces the filter used by the next render.
 */
package by.st.priormobile.fragments.crm.forms;

import org.parceler.Parcels;

import androidx.fragment.app.FragmentManager;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import by.welvanix.androidkit.filter.core.criteria.CriteriaHolder;
import by.st.mbank_utils.exceptions.MBNetworkException;
import by.st.priormobile.PriorMobileApp;
import by.st.priormobile.R;
import by.st.priormobile.beans.crm.forms.items.CrmActionItem;
import by.st.priormobile.beans.crm.forms.items.CrmFormItemBean;
import by.st.priormobile.beans.crm.forms.items.CrmMenuBean;
import by.st.priormobile.events.CrmActionFinishEvent;
import by.st.priormobile.fragments.crm.forms.filter.draft.CrmDraftFilterFragment;
import by.st.priormobile.fragments.crm.forms.filter.draft.DraftFilterCriteriaHolder;
import by.st.priormobile.fragments.crm.forms.filter.proposal.CrmProposalFilterFragment;
import by.st.priormobile.fragments.crm.forms.filter.proposal.ProposalFilterCriteriaHolder;
import by.st.priormobile.fragments.crm.forms.support.CrmActionType;
import by.st.priormobile.items.crm.forms.CrmFormItem;
import by.st.priormobile.network.wrappers.crm.CrmFormItemWrapper;
import by.st.priormobile.utils.DateRange;

import app.auth.ActionListDialog;
import app.auth.BaseFragment;
import app.auth.CriteriaChangedEvent;
import app.auth.CrmNetworkRequests;
import app.auth.CurrencyCashAdapter;
import app.auth.DateRanges;
import app.auth.DefaultFilter;
import app.auth.FormInfo;
import app.auth.FormItemsResponse;
import app.auth.FragmentNavigator;
import app.auth.GeoObjectsListener;
import app.auth.IconFactory;
import app.auth.ItemClickListener;
import app.auth.ItemFilter;
import app.auth.ListItem;
import app.auth.Preconditions2;
import app.auth.ResultCallback;
import org.greenrobot.eventbus.Subscribe;
import app.auth.UserSession;

import java.util.ArrayList;
import java.util.List;

public class CrmFormsListFragment extends BaseFragment implements GeoObjectsListener {

    public static final String TAG = CrmFormsListFragment.class.getSimpleName();

    @BindView(R.id.fcfl_recycle_view)
    public RecyclerView recyclerView;

    @BindView(R.id.emptySearchContainer)
    public View nothingFoundContainer;

    @BindView(R.id.container)
    public View container;

    @BindView(R.id.fcfl_placeholder_empty_screen)
    public LinearLayout placeholderEmptyScreen;

    @BindView(R.id.fcfl_progress)
    public View vProgress;

    /**
     * Created in setupViews and filled by renderItemList, which replaces its whole item list on
     * each render.
     */
    public CurrencyCashAdapter adapter;

    /**
     * Unwrapped from the arguments in onActivityCreated. Its id picks the placeholder layout,
     * whether beans are wrapped as proposals, what a tap does and whether the filter button
     * appears.
     */
    public CrmMenuBean menu;

    /**
     * Last list returned by loadForms. It starts as the empty list from onCreate, and
     * updateFilterButton checks it before adding the filter button.
     */
    public List<CrmFormItemBean> items;
    /**
     * Form infos from the last successful load, turned into the entries of the draft action
     * dialog.
     */
    public List<FormInfo> formInfos;

    /**
     * Applied to the wrapped beans in renderItemList. It starts as a DefaultFilter and each
     * CriteriaChangedEvent replaces it.
     */
    public ItemFilter<CrmFormItemWrapper> itemFilter;
    /**
     * Current criteria for each filter screen, passed to it so the screen opens with the values
     * chosen last.
     */
    public ProposalFilterCriteriaHolder proposalFilter;
    public DraftFilterCriteriaHolder draftFilter;

    /**
     * Last action dialog shown, kept so that both navigation paths can dismiss it before opening a
     * form.
     */
    public ActionListDialog actionDialog;

    public FragmentManager fragmentManager;

    /**
     * Starts true so the first view creation always loads from the network. It is cleared after
     * that load and in onPause, and set again only by a successful CRM action event.
     */
    public boolean needsReload = true;

    /**
     * The container id is where form screens are placed later, and the menu bean is unwrapped
     * again in onActivityCreated. The cached item list key is not set here; only loadForms writes
     * it.
     */
    public static CrmFormsListFragment newInstance(int fragmentContainerId, CrmMenuBean menuBean) {
        Bundle args = new Bundle();
        args.putInt("bFragmentContainerId", fragmentContainerId);
        args.putParcelable("bCrmFormBean", Parcels.wrap(menuBean));

        CrmFormsListFragment fragment = new CrmFormsListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_crm_forms_list, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The action dialog is shown on this activity-level fragment manager.
        fragmentManager = getBaseActivity().getSupportFragmentManager();

        menu = Parcels.unwrap(getArguments().getParcelable("bCrmFormBean"));

        setupTitle();
        setupViews();

        // Stays null until a load has succeeded, since only loadForms writes this key.
        List<CrmFormItemBean> beans = Parcels.unwrap(getArguments().getParcelable("bCrmFormItemBeans"));

        // When the view is built again with cached beans and no reload pending, the list is
        // redrawn from the arguments using the current itemFilter instead of a new request.
        if (beans != null && !needsReload) {
            renderItemList(beans);
        } else {
            loadForms();
            // Cleared as soon as the request starts, so the flag is spent even while the response
            // is still pending.
            needsReload = false;
        }
    }

    public final void setupTitle() {
        getBaseActivity().setToolbarTitle(menu.getName(), true);
    }

    public final void setupViews() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // itemClickListener is a field initialised with the instance, so it already exists when
        // the adapter is built here.
        adapter = new CurrencyCashAdapter(getActivity(), itemClickListener);

        recyclerView.setAdapter(adapter);

        // The add button in both proposal placeholders only pops the back stack, returning to the
        // previous screen.
        final View.OnClickListener addClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        };

        // Draft and proposal menus get a placeholder with an add button; any other menu id gets
        // one without it.
        switch (menu.getId()) {
            case CrmFormItemBean.DRAFT_BEAN_ID:
                View draft_view = LayoutInflater.from(getContext()).inflate(R.layout.view_empty_screen_proposal_draft, null);
                draft_view.findViewById(R.id.add_proposal).setOnClickListener(addClickListener);
                placeholderEmptyScreen.addView(draft_view);
                break;

            case CrmFormItemBean.PROPOSAL_BEAN_ID:
                View submitted_view = LayoutInflater.from(getContext()).inflate(R.layout.view_empty_screen_proposal_completed, null);
                submitted_view.findViewById(R.id.add_proposal).setOnClickListener(addClickListener);
                placeholderEmptyScreen.addView(submitted_view);
                break;

            default:
                View any_view = LayoutInflater.from(getContext()).inflate(R.layout.view_empty_screen_any, null);
                placeholderEmptyScreen.addView(any_view);
                break;
        }
    }

    /**
     * True for both the proposal and draft menus; the value tells CrmFormItemWrapper.wrapBeanList
     * how to wrap beans.
     */
    public final boolean isProposalMenu() {
        return menu.getId() == CrmFormItemBean.PROPOSAL_BEAN_ID ||
                menu.getId() == CrmFormItemBean.DRAFT_BEAN_ID;
    }

    /*//////////////////////////////////////////////////
            NETWORKING
     *//////////////////////////////////////////////////

    public final void loadForms() {
        showProgress(true);

        UserSession session = PriorMobileApp.getAppFromCompanion().getActiveSession();

        // With no active session no request is sent, so the progress indicator is hidden again
        // and the fragment pops itself, as on a load error.
        if (session != null) {
            // Requests the items for the current menu id. Both callbacks return at once if the
            // fragment is already destroyed, so a late response touches no views.
            CrmNetworkRequests.getFormItems(getActivity(), session.getSessionId(), menu.getId(), new ResultCallback<FormItemsResponse>() {
                @Override
                public void onSuccess(FormItemsResponse body) {
                    if (destroyed) {
                        return;
                    }

                    // The result is written to the arguments before rendering so that
                    // onActivityCreated can restore it without a network call.
                    getArguments().putParcelable("bCrmFormItemBeans", Parcels.wrap(body.getItems()));

                    items = body.getItems();
                    formInfos = body.getFormInfos();

                    // An empty server list only shows the placeholder and skips renderItemList, so
                    // the list container and filter button keep their previous state. A non-empty
                    // list is rendered and the placeholder is hidden.
                    if (!body.getItems().isEmpty()) {
                        renderItemList(body.getItems());
                        setPlaceholderVisible(false);
                    } else {
                        setPlaceholderVisible(true);
                    }

                    showProgress(false);
                }

                @Override
                public void onError(MBNetworkException exception) {
                    if (destroyed) {
                        return;
                    }

                    // A load error is shown and the screen then closes itself through goBack.
                    showError(exception);
                    showProgress(false);

                    goBack();
                }
            });
        } else {
            showProgress(false);
            goBack();
        }
    }

    /*//////////////////////////////////////////////////
            NAVIGATION
     *//////////////////////////////////////////////////

    public void showActionDialog(CrmFormsListFragment fragment, CrmFormItemBean crmFormItemBean)
    {
        fragment.getActivity();

        // The entries come from the formInfos of the last load; picking one opens the tapped bean
        // with that entry's action type.
        List<ListItem> listItems = CrmActionItem.buildItems(formInfos);

        ItemClickListener listener = new ItemClickListener() {
            @Override
            public void onItemClick(ListItem listItem) {
                CrmActionItem crmActionItem = (CrmActionItem) listItem;
                navigateToForm(crmFormItemBean, crmActionItem.getActionType());
            }
        };

        ActionListDialog.ActionListDialogBuilder builder = new ActionListDialog.ActionListDialogBuilder();
        builder.setItems(listItems);
        builder.setListener(listener);

        // Stored so that navigateToForm can dismiss it once an entry is picked.
        actionDialog = builder.build();
        actionDialog.show(fragmentManager, ActionListDialog.class.getSimpleName());
    }

    public final void navigateToForm(CrmFormItemBean crmFormItemBean, CrmActionType actionType) {
        Preconditions2.checkNotNull(crmFormItemBean, "Crm bean must not be null");

        // The form is placed in the container id that was given to newInstance.
        int fragmentContainerId = getArguments().getInt("bFragmentContainerId");

        if (actionDialog != null) {
            actionDialog.dismiss();
        }

        // The last argument is true only when this list is the draft menu.
        CrmFormFragment fragment = CrmFormFragment.createWithAction(
                fragmentContainerId,
                crmFormItemBean,
                actionType,
                menu.getId() == CrmFormItemBean.DRAFT_BEAN_ID);

        FragmentNavigator.navigate(getFragmentManager(), fragmentContainerId, fragment, CrmFormFragment.TAG);
    }

    @Deprecated
    public final void openFormDirect(CrmFormItemBean form) {
        // Used on taps in every menu except drafts. It opens the form from the bean alone, with no
        // action type.
        int fragmentContainerId = getArguments().getInt("bFragmentContainerId");

        if (actionDialog != null) {
            actionDialog.dismiss();
        }

        CrmFormFragment crmFormFragment = CrmFormFragment.createFromItem(fragmentContainerId, form);

        FragmentNavigator.navigate(getFragmentManager(), fragmentContainerId, crmFormFragment, CrmFormFragment.TAG);
    }

    public final void goBack() {
        // getActivity returns null once the fragment is detached, and then nothing is popped.
        if (getActivity() != null) {
            getActivity().getSupportFragmentManager().popBackStack();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // These defaults are set in onCreate, before onActivityCreated runs, so the filter holders
        // and itemFilter exist before the first render.
        items = new ArrayList<>();
        // Each CriteriaChangedEvent later replaces these defaults.
        itemFilter = new DefaultFilter<>();

        String crm_filter_all = getString(R.string.crm_filter_all);
        DateRange defaultProposalDateRange = DateRanges.of(5);
        DateRange defaultDraftDateRange = DateRanges.of(5);

        proposalFilter = new ProposalFilterCriteriaHolder(
                crm_filter_all,
                crm_filter_all,
                defaultProposalDateRange,
                5
        );

        draftFilter = new DraftFilterCriteriaHolder(
                crm_filter_all,
                defaultDraftDateRange,
                5
        );

        PriorMobileApp.getAppDependencies().register(this);
    }

    /*//////////////////////////////////////////////////
            RENDER ITEMS
     *//////////////////////////////////////////////////

    public final ItemClickListener itemClickListener = new ItemClickListener() {
        @Override
        public void onItemClick(ListItem listItem) {
            // Only CrmFormItem rows react. Read-only beans are ignored, draft beans open the
            // action dialog and all others open the form directly.
            if (listItem instanceof CrmFormItem) {
                CrmFormItem formItem = (CrmFormItem) listItem;

                if (formItem.getItemBean().isReadOnly()) {
                    return;
                }

                if (CrmFormsListFragment.this.menu.getId() == CrmFormItemBean.DRAFT_BEAN_ID) {
                    showActionDialog(CrmFormsListFragment.this, formItem.getItemBean());
                } else {
                    openFormDirect(formItem.getItemBean());
                }
            }
        }
    };

    public final void renderItemList(List<CrmFormItemBean> beans) {
        // Beans are wrapped, passed through itemFilter and turned into rows for the menu id. The
        // local items list shadows the field of the same name.
        List<CrmFormItemWrapper> wrappers = CrmFormItemWrapper.wrapBeanList(beans, isProposalMenu());
        List<ListItem> items = CrmFormItem.toItems(itemFilter.filter(wrappers), menu.getId());

        // An empty result here means the filter left nothing (or no beans were given), so the
        // nothing-found view replaces the list rather than the empty-screen placeholder.
        if (!items.isEmpty()) {
            container.setVisibility(View.VISIBLE);
            nothingFoundContainer.setVisibility(View.GONE);

            adapter.setItems(items);
            adapter.notifyDataSetChanged();
        } else {
            container.setVisibility(View.GONE);
            nothingFoundContainer.setVisibility(View.VISIBLE);
        }

        // The filter button gets the unfiltered beans, so the filter screen works on the full list
        // rather than the filtered one.
        updateFilterButton(beans);
    }

    public final void setPlaceholderVisible(Boolean value) {
        // The null check covers calls made after the views have been unbound.
        if (placeholderEmptyScreen != null) {
            placeholderEmptyScreen.setVisibility(value ? View.VISIBLE : View.GONE);
        }
    }

    public final void updateFilterButton(List<CrmFormItemBean> items) {
        if (menu.getId() == CrmFormItemBean.PROPOSAL_BEAN_ID
                || menu.getId() == CrmFormItemBean.DRAFT_BEAN_ID) {
            // This tests the field holding the last loaded list; the listener itself gets the
            // beans from the parameter, wrapped again.
            if (!this.items.isEmpty()) {
                getBaseActivity().setToolbarAction(IconFactory.create(
                        getBaseActivity(),
                        R.drawable.ic_filter,
                        new FilterClickListener(CrmFormsListFragment.this, CrmFormItemWrapper.wrapBeanList(items, isProposalMenu()), menu.getId())));
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // A CRM action event delivered after this point still decides needsReload for the next
        // view creation.
        needsReload = false;
    }

    /*//////////////////////////////////////////////////
            EVENTS
     *//////////////////////////////////////////////////

    @Subscribe
    public void onCrmActionFinish(CrmActionFinishEvent event) {
        // Any status other than success clears the flag, so the cached list is used next time.
        needsReload = event.getStatus() == CrmActionFinishEvent.CrmActionStatus.SUCCESS;
    }

    @Subscribe
    public void onFilterChangeEvent(CriteriaChangedEvent event) {
        // The new filter applies on the next renderItemList call; the list on screen is not
        // redrawn here.
        this.itemFilter = event.getFilter();

        CriteriaHolder criteriaHolder = event.getCriteriaHolder();

        // Any holder that is not a proposal holder is cast to the draft type.
        if (criteriaHolder instanceof ProposalFilterCriteriaHolder) {
            proposalFilter = (ProposalFilterCriteriaHolder) criteriaHolder;
        } else {
            draftFilter = (DraftFilterCriteriaHolder) criteriaHolder;
        }
    }

    @Override
    public void showProgress(final boolean actible) {
        // The progress view may already be unbound when a late callback arrives.
        if (vProgress != null) {
            vProgress.setVisibility(actible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Opens the filter screen that matches the menu, handing it a copy of the wrapped beans and
     * the fragment's current criteria for that menu.
     */
    public static class FilterClickListener implements View.OnClickListener {
        public CrmFormsListFragment fragment;
        public int menuId;
        public List<CrmFormItemWrapper> wrappers;

        public FilterClickListener(CrmFormsListFragment fragment, List<CrmFormItemWrapper> wrappers, int menuId) {
            Preconditions2.checkNotNull(fragment, "Fragment reference must not be null");
            Preconditions2.checkNotNull(fragment, "Items must not be null");

            this.fragment = fragment;
            this.wrappers = wrappers;
            this.menuId = menuId;
        }

        @Override
        public void onClick(View v) {
            // Both filter screens go into R.id.amaz_content_frame, not the container id from the
            // arguments. Menu ids other than draft and proposal do nothing.
            if (menuId == CrmFormItemBean.DRAFT_BEAN_ID) {
                FragmentNavigator.navigate(
                        fragment.getFragmentManager(),
                        R.id.amaz_content_frame,
                        CrmDraftFilterFragment.newInstance(
                                new ArrayList<>(wrappers), fragment.draftFilter
                        ),
                        CrmDraftFilterFragment.TAG);

            } else if (menuId == CrmFormItemBean.PROPOSAL_BEAN_ID) {
                FragmentNavigator.navigate(
                        fragment.getFragmentManager(),
                        R.id.amaz_content_frame,
                        CrmProposalFilterFragment.newInstance(
                                new ArrayList<>(wrappers), fragment.proposalFilter
                        ),
                        CrmProposalFilterFragment.TAG);

            }
        }
    }
}
