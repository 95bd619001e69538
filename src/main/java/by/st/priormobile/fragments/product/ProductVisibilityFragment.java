/*
 * Lets the user choose which products are hidden and saves that choice. Visibility settings are
 * loaded, stored in the session and copied; the copy becomes rows grouped under card, deposit and
 * credit headers. The tick action compares the copy with the session version: with no difference
 * it just pops back, otherwise it saves the copy. After a successful save it reloads cards and
 * contracts, and once RequestTracker reports both callbacks done it refreshes the presenter and
 * pops back. Busy and loading flags cover each request.
 */
package by.st.priormobile.fragments.product;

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
import by.st.priormobile.items.ProductHeaderItem;
import by.st.priormobile.items.ProductVisibilityItem;

import app.auth.BaseSaveFragment;
import app.auth.CardListCallback;
import app.auth.CardLoader;
import app.auth.CardsUpdatedEvent;
import app.auth.ConfirmDialog;
import app.auth.ContractsUpdatedEvent;
import app.auth.CrmActionDispatcher;
import app.auth.CurrencyCashAdapter;
import app.auth.DividerDecoration;
import app.auth.GeoObjectsListener;
import app.auth.IconFactory;
import app.auth.ListItem;
import app.auth.Preconditions2;
import app.auth.ProductVisibility;
import app.auth.RequestTracker;
import app.auth.ResultCallback;
import app.auth.UserSession;
import app.auth.VisibilityPresenter;
import app.auth.VisibilitySettings;
import app.auth.VisibilityUtils;

import java.util.ArrayList;
import java.util.List;

import selmenix.MBankCard;
import selmenix.MBankContract;

public class ProductVisibilityFragment extends BaseSaveFragment implements GeoObjectsListener {
    public static final String FRAGMENT_TAG = ProductVisibilityFragment.class.getName();

    /**
     * Null until the first successful load, and hasChanges reports no changes while it is null.
     */
    public VisibilitySettings visibilitySettings;

    /**
     * Null until setupRecycler assigns it; refreshPresenter checks for null, stopPresenter does
     * not.
     */
    public ConfirmDialog presenter;

    /**
     * Tracks the two reload callbacks created after a save, so the screen closes only when the
     * tracker says they are done.
     */
    public final RequestTracker requestTracker = new RequestTracker();

    @BindView(R.id.visibilities)
    public RecyclerView recyclerView;
    public CurrencyCashAdapter adapter;
    public ArrayList<ListItem> items;

    public ProductVisibilityFragment() {
        new CrmActionDispatcher();
    }

    public static ProductVisibilityFragment newInstance() {
        ProductVisibilityFragment fragment = new ProductVisibilityFragment();
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        PriorMobileApp.ensureInitialized();

        // Order matters: the adapter must exist before the load callback calls buildItems.
        setupToolbar();
        setupRecycler();
        loadVisibilities();
    }

    public final void loadVisibilities() {
        setBusy(true);
        setLoading(true);

        CardLoader.loadVisibility(getBaseActivity(), new VisibilityLoadCallback(this));
    }

    /**
     * Static, holding the fragment explicitly so the callback can write its fields.
     */
    public static class VisibilityLoadCallback implements ResultCallback<VisibilitySettings> {

        public final ProductVisibilityFragment fragment;

        public VisibilityLoadCallback(ProductVisibilityFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onError(MBNetworkException exception) {
            fragment.setBusy(false);
            fragment.setLoading(false);
            fragment.handleError(exception);
        }

        @Override
        public void onSuccess(VisibilitySettings visibilitySettings) {
            fragment.setBusy(false);
            fragment.setLoading(false);

            // Without a session the settings are still copied and displayed, just not stored.
            UserSession session = PriorMobileApp.getAppFromCompanion().getActiveSession();
            if (session != null) {
                session.setVisibilitySettings(visibilitySettings);
            }

            // A copy is kept so the session version stays the baseline that hasChanges compares
            // against.
            fragment.visibilitySettings = VisibilityUtils.copy(visibilitySettings);

            fragment.buildItems(fragment.visibilitySettings);
        }

    }


    @Override
    public void refreshPresenter() {
        if (presenter != null) {
            presenter.refresh();
        }
    }

    @Override
    public boolean hasChanges() {
        VisibilitySettings currentSettings = PriorMobileApp.getAppFromCompanion()
                .getActiveSession().getVisibilitySettings();

        if (currentSettings == null || visibilitySettings == null) {
            return false;
        }

        return !VisibilityUtils.isEqual(currentSettings, visibilitySettings);
    }

    public final void setupToolbar() {
        getBaseActivity().setToolbarTitle(R.string.products_visibility_toolbar_text, Boolean.TRUE);
        getBaseActivity().setToolbarAction(IconFactory.create(getBaseActivity(), R.drawable.ic_tick, new SaveClickListener(this)));
    }

    public final void setupRecycler() {
        items = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        // Dividers follow the layout manager's orientation, vertical by default.
        DividerDecoration dividerDecoration = new DividerDecoration(recyclerView.getContext(), layoutManager.getOrientation());
        recyclerView.addItemDecoration(dividerDecoration);
        adapter = new CurrencyCashAdapter(getContext());
        recyclerView.setAdapter(adapter);
        presenter = new VisibilityPresenter(getContext(), new VisibilityPresenter.Callback(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_products_visibility, container, false);
    }


    @Override
    public void stopPresenter() {
        presenter.stop();
    }

    /**
     * With no changes it closes the screen without any request; otherwise it sends the copy and
     * waits for SaveCallback.
     */
    public final void saveChanges() {
        if (hasChanges()) {
            setBusy(true);
            setLoading(true);
            CardLoader.saveVisibility(getContext(), visibilitySettings, new SaveCallback());
        } else {
            getFragmentManager().popBackStack();
        }
    }

    public static class SaveClickListener implements View.OnClickListener {

        public ProductVisibilityFragment fragment;

        public SaveClickListener(ProductVisibilityFragment fragment) {
            Preconditions2.checkNotNull(fragment, "Fragment reference must not be null");
            this.fragment = fragment;
        }

        @Override
        public void onClick(View v) {
            fragment.saveChanges();
        }

    }

    /**
     * Sorts settings into groups by product type: 5, 6 and 8 as cards, 1, 4 and 7 as deposits, 3
     * as credits; any other type is dropped. Order within a group is kept, and a header is added
     * only for a non-empty group. Example: types 6, 3, 1 and 9 give a card header with 6, a
     * deposit header with 1 and a credit header with 3. Rows are appended to items, which only
     * setupRecycler resets.
     */
    public final void buildItems(VisibilitySettings source) {
        List<Integer> cardTypes = new ArrayList<Integer>() {{  add(5); add(6); add(8); }};
        List<Integer> depositTypes = new ArrayList<Integer>() {{ add(1); add(4); add(7); }};
        List<Integer> creditTypes = new ArrayList<Integer>() {{ add(3); }};

        List<ProductVisibility> cardItems = new ArrayList<>();
        List<ProductVisibility> depositItems = new ArrayList<>();
        List<ProductVisibility> creditItems = new ArrayList<>();

        for (ProductVisibility item : source.getItems()) {
            int type = item.getProductType();
            if (cardTypes.indexOf(type) != -1) {
                cardItems.add(item);
            } else if (depositTypes.indexOf(type) != -1) {
                depositItems.add(item);
            } else if (creditTypes.indexOf(type) != -1) {
                creditItems.add(item);
            }
        }

        if (!cardItems.isEmpty()) {
            items.add(new ProductHeaderItem(R.string.products_header_cards));
            for (ProductVisibility item : cardItems) {
                items.add(new ProductVisibilityItem(item));
            }
        }

        if (!depositItems.isEmpty()) {
            items.add(new ProductHeaderItem(R.string.products_header_deposits));
            for (ProductVisibility item : depositItems) {
                items.add(new ProductVisibilityItem(item));
            }
        }

        if (!creditItems.isEmpty()) {
            items.add(new ProductHeaderItem(R.string.products_header_credits));
            for (ProductVisibility item : creditItems) {
                items.add(new ProductVisibilityItem(item));
            }
        }

        // The adapter is told the whole data set changed, so every row is redrawn.
        adapter.setItems(items);
        adapter.notifyDataSetChanged();
    }

    /**
     * Closes the screen only when the tracker reports done, refreshing the presenter first and
     * then clearing progress; the private constructor limits subclasses to the nested callbacks.
     */
    public abstract class LoadCallbackBase {

        private LoadCallbackBase() {}

        public void onLoadDone() {
            if (requestTracker.isDone()) {
                refreshPresenter();

                getBaseActivity().getSupportFragmentManager().popBackStack();
                setLoading(false);
            }
        }
    }

    public class CardLoadCallback extends LoadCallbackBase implements CardListCallback<MBankCard> {

        private CardLoadCallback() {
            // Registering in the constructor matters: both callbacks are built as arguments before
            // loadProducts runs, so both are tracked before either can complete.
            requestTracker.track(this);
        }

        @Override
        public void onError(MBNetworkException exception) {
            // The failure is recorded but no error is shown; the done check still runs.
            requestTracker.fail();
            onLoadDone();
        }

        @Override
        public void onLoaded(List<MBankCard> result) {
            PriorMobileApp.getAppFromCompanion().getDependencies().post(new CardsUpdatedEvent(result, null, false));
            requestTracker.complete(this);
            super.onLoadDone();
        }

    }

    public class ContractLoadCallback extends LoadCallbackBase implements CardListCallback<MBankContract> {

        private ContractLoadCallback() {
            requestTracker.track(this);
        }

        @Override
        public void onError(MBNetworkException exception) {
            requestTracker.fail();
            onLoadDone();
        }

        @Override
        public void onLoaded(List<MBankContract> result) {
            // ProductListFragment subscribes to this event and drops its adapter reference when it
            // arrives.
            PriorMobileApp.getAppFromCompanion().getDependencies().post(new ContractsUpdatedEvent(result, null, false));
            requestTracker.complete(this);
            super.onLoadDone();
        }

    }

    /**
     * On failure busy and progress are cleared and the error is shown, keeping the screen and the
     * edited copy in place.
     */
    public class SaveCallback implements ResultCallback<Boolean> {

        private SaveCallback() {}

        @Override
        public void onError(MBNetworkException exception) {
            setBusy(false);
            setLoading(false);

            handleError(exception);
        }

        @Override
        public void onSuccess(Boolean result) {
            // Only busy is cleared; progress stays visible until the reload callbacks finish.
            setBusy(false);

            // The saved copy becomes the session version, so hasChanges returns false from here
            // on.
            PriorMobileApp.getAppFromCompanion().getActiveSession().setVisibilitySettings(visibilitySettings);

            // Passes true for the flag that ProductListFragment passes as reloadRequired.
            CardLoader.loadProducts(getBaseActivity(),
                    new CardLoadCallback(),
                    new ContractLoadCallback(),
                    true);
        }

    }

    @Override
    public void setLoading(boolean loading) {
        showProgress(loading);
    }
}
