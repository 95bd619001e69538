/*
 * Lists the deposit types a customer can open online, or shows an empty screen with a link to a
 * request form. On activity creation it first starts two requests, one for cards and one for
 * products. Both write the shared hasMatchingCard flag and report to one shared LoadResult. It
 * then shows the deposit types: the list passed in at creation if there are arguments, otherwise a
 * list fetched from the server. When the shared result reports success, the types are loaded again
 * if any card or product matched; otherwise the empty screen replaces the list. Tapping a type
 * opens either a CRM form or the deposit opening screen.
 */
package by.st.priormobile.fragments.product.deposit.open;

import org.parceler.Parcels;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import by.st.mbank_utils.exceptions.MBNetworkException;
import by.st.priormobile.R;
import by.st.priormobile.beans.crm.forms.items.CrmFormItemBean;
import by.st.priormobile.beans.crm.forms.items.CrmMenuBean;
import by.st.priormobile.beans.deposit.DepositOnlineTypeBean;
import by.st.priormobile.fragments.crm.forms.CrmFormFragment;
import by.st.priormobile.fragments.crm.forms.CrmFormsListFragment;
import by.st.priormobile.items.deposit.DepositOnlineTypeItem;

import app.auth.BaseFragment;
import app.auth.CardListCallback;
import app.auth.CardLoader;
import app.auth.CurrencyCashAdapter;
import app.auth.DepositApi;
import app.auth.DrawableResolver;
import app.auth.FragmentNavigator;
import app.auth.HeaderItem;
import app.auth.ListItem;
import app.auth.LoadResult;
import app.auth.ProductVisibility;
import app.auth.ProductsResult;
import app.auth.ResultCallback;

import java.util.ArrayList;
import java.util.List;

import selmenix.MBankCard;

public class DepositOnlineTypeFragment extends BaseFragment {
    public static final String TAG = DepositOnlineTypeFragment.class.getName();

    @BindView(R.id.fdot_deposit_types)
    RecyclerView depositTypes;
    @BindView(R.id.fdot_empty_screen)
    View emptyScreen;

    private CurrencyCashAdapter depositTypesAdapter;
    /**
     * Starts false and is only ever set to true, by either request callback, so one match from
     * either source is enough to show the types list.
     */
    private boolean hasMatchingCard = false;

    /**
     * Wraps the list with Parceler so it survives in the fragment's argument bundle; a null list
     * is stored too and comes back as null, which makes loadDepositTypes fetch from the server.
     */
    public static DepositOnlineTypeFragment newInstance(List<DepositOnlineTypeBean> preloadedTypes) {
        Bundle args = new Bundle();
        args.putParcelable("depositTypesListKey", Parcels.wrap(preloadedTypes));

        DepositOnlineTypeFragment fragment = new DepositOnlineTypeFragment();
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * The setup calls must run before loading, because the callbacks use the layout manager and
     * the empty-screen views. loadDepositData starts first, so the list can be shown from
     * arguments while the card and product requests are still running.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        this.setupTitle();
        this.setupLayoutManager();
        this.setupEmptyScreen();

        loadDepositData();
        loadDepositTypes();
    }

    private void setupLayoutManager() {
        depositTypes.setLayoutManager(new LinearLayoutManager(getSafeContext()));
    }

    private void setupTitle() {
        getBaseActivity().setTitle(R.string.deposit_online_types_title, true);
    }

    /**
     * Called once at startup and again from applyLoadResult after a match. With arguments present,
     * the unwrapped list is shown immediately; only a null unwrap falls through to the network
     * fetch.
     */
    private void loadDepositTypes() {
        List<DepositOnlineTypeBean> preloadedTypes = null;

        if (getArguments() != null) {
            preloadedTypes = Parcels.unwrap(getArguments().getParcelable("depositTypesListKey"));
            showDepositTypes(preloadedTypes);
        }

        if (preloadedTypes == null) {
            getBaseActivity().getProgress().setLoading(true);

            // The fetch error path turns off the spinner and shows the error; success builds the
            // list and turns the spinner off inside showDepositTypes.
            DepositApi.fetchDepositTypes(getSafeContext(), new CardListCallback<DepositOnlineTypeBean>() {
                @Override
                public void onError(MBNetworkException e) {
                    getBaseActivity().getProgress().setLoading(false);
                    getBaseActivity().showError(e);
                }

                @Override
                public void onSuccess(List<DepositOnlineTypeBean> cards) {
                    showDepositTypes(cards);
                }
            });
        }
    }

    /**
     * Both requests share one LoadResult created for two completions, and each success calls
     * applyLoadResult. An error callback only hides the spinner and shows the error, so it never
     * counts toward the shared result.
     */
    private void loadDepositData() {
        getBaseActivity().getProgress().setLoading(true);

        // Shared by the card and the product requests below
        final LoadResult result = new LoadResult(2);

        CardLoader.loadCards(getSafeContext(), new CardListCallback<MBankCard>() {
            @Override
            public void onError(MBNetworkException e) {
                getBaseActivity().getProgress().setLoading(false);
                getBaseActivity().showError(e);
            }

            @Override
            public void onSuccess(List<MBankCard> cards) {

                // Scans for the first card whose type is 6 and stops there; an empty list leaves
                // the flag untouched.
                if (!cards.isEmpty()) {
                    boolean depositCard = false;
                    for (MBankCard p : cards) {
                        if (p.getType() == 6) {
                            depositCard = true;
                            break;
                        }
                    }

                    if (depositCard) {
                        hasMatchingCard = true;
                    }
                }

                applyLoadResult(result);
            }
        }, true);

        // Uses the activity context, unlike the card request, and reads the matching type from
        // each ProductVisibility item in the response.
        CardLoader.loadProducts(getActivityContext(), new ResultCallback<ProductsResult>() {
            @Override
            public void onError(MBNetworkException e) {
                getBaseActivity().getProgress().setLoading(false);
                getBaseActivity().showError(e);
            }

            @Override
            public void onSuccess(ProductsResult result2) {
                final List<ProductVisibility> products = result2.getItems();

                if (!products.isEmpty()) {
                    boolean depositContract = false;
                    for (ProductVisibility p : products) {
                        if (p.getType() == 6) {
                            depositContract = true;
                            break;
                        }
                    }

                    if (depositContract) {
                        hasMatchingCard = true;
                    }
                }

                applyLoadResult(result);
            }
        });
    }

    /**
     * Each successful request calls this once, so the first call only records its completion. The
     * branch runs once the shared result reports success, and it either reloads the types or swaps
     * in the empty screen.
     */
    private void applyLoadResult(LoadResult result) {
        result.complete();
        if (result.isSuccessful()) {
            if (hasMatchingCard) {
                loadDepositTypes();
            } else {
               showEmptyScreen();
            }

            getBaseActivity().getProgress().setLoading(false);
        }
    }

    /**
     * Rebuilds the list from scratch on every call. For example, two types A and B give three
     * rows: a header, then A, then B. A null or empty list gives no rows at all, not even the
     * header.
     */
    private void showDepositTypes(List<DepositOnlineTypeBean> types) {
        List<ListItem> items = new ArrayList<>();

        if (types != null && !types.isEmpty()) {
            items.add(new HeaderItem());
            for (DepositOnlineTypeBean type : types) {
                items.add(new DepositOnlineTypeItem(type));
            }
        }

        // The view field is checked before use because this can run from a network callback after
        // the views are gone. The spinner is still turned off either way.
        if (depositTypes != null) {
            depositTypesAdapter = new CurrencyCashAdapter(getSafeContext(), items, item -> {

                if (item instanceof DepositOnlineTypeItem) {
                    DepositOnlineTypeItem typeItem = (DepositOnlineTypeItem) item;

                    // Constructor-style types open a CRM form with a fixed form id, the type's
                    // name as the form title and "-1" as the card argument. Every other type opens
                    // DepositOnlineFragment.
                    if (typeItem.getTypeBean().isDepositConstructor()) {
                        final CrmFormItemBean formItemBean = new CrmFormItemBean();
                        formItemBean.setFormId("PC_DEPO");
                        formItemBean.setFormName(typeItem.getTypeBean().getName());

                        FragmentNavigator.replaceFragment(
                                getAppFragmentManager(),
                                R.id.amaz_content_frame,
                                CrmFormFragment.createFromItemWithCard(R.id.amaz_content_frame, formItemBean, "-1"),
                                CrmFormFragment.TAG);
                    } else {
                        // Passes the "bCardId" string from this fragment's arguments, or an empty
                        // string when there are no arguments or the key is absent.
                        FragmentNavigator.replaceFragment(
                                getAppFragmentManager(),
                                R.id.amaz_content_frame,
                                DepositOnlineFragment.newInstance(typeItem.getTypeBean(),
                                        (getArguments() != null ? getArguments().getString("bCardId", "") : "")),
                                DepositOnlineFragment.TAG);
                    }
                }
            });

            depositTypes.setAdapter(depositTypesAdapter);
        }

        getBaseActivity().getProgress().setLoading(false);
    }

    /**
     * Public, so it can be called from outside this class; it reveals the view and hides the
     * list.
     */
    public void showEmptyScreen() {
        depositTypes.setVisibility(View.GONE);
        emptyScreen.setVisibility(View.VISIBLE);
    }

    /**
     * Configures the views inside the included empty-screen layout once at startup, so they are
     * ready whenever showEmptyScreen makes them visible.
     */
    private void setupEmptyScreen(){
        ImageView drawableImage = emptyScreen.findViewById(R.id.warningView);
        View closeView = emptyScreen.findViewById(R.id.closeView);
        Button addProposalButton = emptyScreen.findViewById(R.id.addProposalButton);

        // Takes the image from a theme attribute rather than a fixed drawable, so it follows the
        // current theme.
        Drawable drawableEmptyScreenCard = DrawableResolver.resolveDrawable(getActivityContext(), R.attr.drawableEmptyScreenCard);
        drawableImage.setImageDrawable(drawableEmptyScreenCard);

        // Opens the CRM forms list for menu id 5001053, titled with the payments_cards string, in
        // the main content frame.
        addProposalButton.setOnClickListener(v -> {
            CrmMenuBean menuBean = new CrmMenuBean();
            menuBean.setId(5001053);
            menuBean.setName(getString(R.string.payments_cards));

            FragmentNavigator.replaceFragment(
                    getAppFragmentManager(),
                    R.id.amaz_content_frame,
                    CrmFormsListFragment.newInstance(R.id.amaz_content_frame, menuBean),
                    CrmFormsListFragment.TAG);

        });

        // Hides the close control, so the empty screen offers no close action here.
        closeView.setVisibility(View.GONE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_deposit_online_types, container, false);
    }
}
