/*
 * Shows the user's cards, deposits and credits as one scrolling list, or an empty screen when
 * neither cards nor contracts are returned. loadData starts three requests (visibility settings,
 * cards, contracts) that share one LoadCounter; each success or failure callback counts it down,
 * and the last one builds the list or the empty screen, refreshes the toolbar and hides progress.
 * rebuildAdapter assembles the rows in a fixed order and routes row clicks to detail screens by
 * product type. The static reloadRequired flag is passed to the product loader, set after a
 * completed load and overwritten by ReloadEvent, while other bus events clear the adapter or
 * re-sort cards.
 */
package by.st.priormobile.fragments.product;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import by.welvanix.analytics.AnalyticsUISources;
import by.welvanix.products.AddProductAction;
import by.welvanix.products.AddProductItem;
import by.welvanix.products.card.funding.details.FundingCardDetailsFragment;
import by.welvanix.products.card.virtual.details.VirtualCardDetailsFragment;
import by.st.mbank_utils.exceptions.MBNetworkException;
import by.st.priormobile.PriorMobileApp;
import by.st.priormobile.R;
import by.st.priormobile.activities.TeachActivity;
import by.st.priormobile.beans.MBProduct;
import by.st.priormobile.fragments.product.card.CardSortFragment;
import by.st.priormobile.items.ProductCardItem;
import by.st.priormobile.items.ProductCardsForReissueItem;
import by.st.priormobile.items.ProductContractItem;
import by.st.priormobile.items.ProductHeaderItem;

import app.auth.AdapterResetEvent;
import app.auth.BaseFragment;
import app.auth.CardListCallback;
import app.auth.CardLoader;
import app.auth.ResultCallback;
import app.auth.VisibilitySettings;
import app.auth.ContractsUpdatedEvent;
import app.auth.CurrencyCashAdapter;
import app.auth.DrawableResolver;
import app.auth.FragmentNavigator;
import app.auth.GeoObjectsListener;
import app.auth.IconFactory;
import app.auth.ItemClickListener;
import app.auth.ListItem;
import app.auth.LoadCounter;
import app.auth.Preconditions2;
import app.auth.ProductDataItem;
import app.auth.ProductVisibility;
import app.auth.ReloadEvent;
import app.auth.SortChangedEvent;
import org.greenrobot.eventbus.Subscribe;
import app.auth.UserSession;

import java.util.ArrayList;
import java.util.List;

import selmenix.MBankCard;
import selmenix.MBankContract;

public class ProductListFragment extends BaseFragment implements GeoObjectsListener {

    public static final String FRAGMENT_TAG = ProductListFragment.class.getName();

    /**
     * Null until the first card callback or sort event arrives; rebuildAdapter and
     * buildReissueText read it, so null must stay guarded there.
     */
    public List<MBankCard> cards;
    /**
     * Deposits and credits are both split from the single contract list the loader returns.
     */
    public List<MBankContract> deposits;
    public List<MBankContract> credits;

    @BindView(R.id.ap_recycler_view)
    public RecyclerView recyclerView;
    @BindView(R.id.fpl_empty_screen)
    public View emptyScreen;

    public CurrencyCashAdapter adapter;

    /**
     * Static, so it is shared by every instance and survives the fragment; its value at the moment
     * loadData runs is what the loader receives.
     */
    public static boolean reloadRequired = false;
    /**
     * This flag makes sure only the first failing request in a load shows an error. It is reset
     * at the start of every load.
     */
    public boolean errorReported = false;

    /**
     * Set when either the card list or the contract list is non-empty; it picks list versus empty
     * screen and whether the toolbar keeps its actions.
     */
    public boolean hasContent = false;

    public static ProductListFragment newInstance() {
        return new ProductListFragment();
    }

    @Override
    public void onRetry() {
        // Retry reruns all three requests, not only the one that failed.
        loadData();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The layout manager must be set before rebuildAdapter attaches an adapter, and the
        // empty-screen views must be wired before a load can show them.
        setupRecyclerView();
        setupEmptyScreen();

        loadData();
    }

    public final void setupEmptyScreen() {
        // These views live inside the included empty-screen layout, so emptyScreen must already be
        // bound when this runs.
        ImageView warningView = (ImageView)emptyScreen.findViewById(R.id.warningView);
        TextView warningHintView = (TextView)emptyScreen.findViewById(R.id.warningHintView);

        Button addProposalButton = (Button)emptyScreen.findViewById(R.id.addProposalButton);
        addProposalButton.setText(R.string.product_add);

        warningView.setImageDrawable(DrawableResolver.resolveDrawable(getContext(), R.attr.drawableEmptyScreenProductList));
        addProposalButton.setOnClickListener(v -> new AddProductAction(getBaseActivity(), AnalyticsUISources.PRODUCT_ORDERS_BOTTOM_SHEET).execute());

        warningHintView.setText(R.string.screen_empty_product_list);
    }

    /**
     * Starts from the intro string and appends one templated line per card with non-empty reissue
     * info; if nothing was appended the result still equals the intro and "" is returned. Example:
     * three cards, one with reissue info, give the intro plus one line; none give "".
     */
    public final String buildReissueText(List<MBankCard> cards) {
        String result = getString(R.string.products_card_for_reissue_text);

        for (MBankCard card : cards ) {
            if(card.getReissueInfo() != null && !card.getReissueInfo().isEmpty())
                result = result + getString(R.string.products_card_for_reissue_template, card.getName(), card.getCardNumber());
        }

        return result.equals(getString(R.string.products_card_for_reissue_text)) ? "" : result;
    }

    /**
     * Runs only with more than one card. It waits for the next layout pass so the header row's
     * view exists, then anchors the teach screen to that view when the first adapter item is a
     * ProductHeaderItem with a non-null view.
     */
    public final void showTeachHint() {
        if(cards.size() > 1) {
            recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if(adapter.getItems().size() >= 0) {
                        ListItem it = adapter.getItems().get(0);

                        // Removing the listener first makes it fire once per call, although layout
                        // passes keep repeating.
                        recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        if(it instanceof ProductHeaderItem) {
                            View view = ((ProductHeaderItem)it).getView();
                            if(view != null) {
                                TeachActivity.showTeach(ProductListFragment.this.getActivity(), 15, view);
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * Counts hidden entries in the session's visibility settings, treating null items as zero
     * hidden. With no content and nothing hidden all actions are cleared; otherwise actions are
     * set, holding the visibility icon only when something is hidden. Example: content present and
     * 0 hidden sets an empty icon array.
     */
    public final void updateToolbar() {
        getBaseActivity().setToolbarTitle(R.string.products_title, Boolean.TRUE);

        // Reads the active session without a null check, so a session must exist whenever the
        // toolbar is updated.
        List<ProductVisibility> items = PriorMobileApp.getAppFromCompanion().getActiveSession()
                .getVisibilitySettings().getItems();

        int hiddenItemsCount = 0;
        if (items != null) {
            for (ProductVisibility item : items) {
                if (item.isHidden()) {
                    hiddenItemsCount++;
                }
            }
        }

        boolean hasHiddenItems = hiddenItemsCount != 0;
        if (!hasContent && !hasHiddenItems) {
            getBaseActivity().clearToolbarActions();
        } else {
            IconFactory[] icons = new IconFactory[0];

            if (hasHiddenItems) {
                icons = new IconFactory[] {
                        IconFactory.create(getBaseActivity(), R.drawable.ic_products_visibility, new OpenVisibilityClickListener(this))
                };
            }

            getBaseActivity().setToolbarActions(icons);
        }
    }

    /**
     * Holds the fragment so the click can use its fragment manager at click time rather than at
     * creation.
     */
    public static class OpenVisibilityClickListener implements View.OnClickListener {

        public ProductListFragment fragment;

        public OpenVisibilityClickListener(ProductListFragment fragment) {
            Preconditions2.checkNotNull(fragment, "Fragment reference must not be null");
            this.fragment = fragment;
        }

        @Override
        public void onClick(View v) {
            FragmentNavigator.showFragment(fragment
                            .getFragmentManager(),
                    R.id.amaz_content_frame,
                    ProductVisibilityFragment.newInstance(),
                    ProductVisibilityFragment.FRAGMENT_TAG);
        }

    }

    public final void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
    }

    /**
     * Starts the three requests in parallel and shares one counter of 3 between them. The UI is
     * finalised only when the last callback arrives, whichever one it is and whether it
     * succeeded or failed.
     */
    public final void loadData() {
        hasContent = false;
        errorReported = false;
        // cards and contracts are loaded by two separate requests, the visibility settings (read by updateToolbar) by a third
        final LoadCounter counter = new LoadCounter(3);

        // Progress stays visible until whichever of the three callbacks arrives last.
        setLoading(true);

        CardLoader.loadVisibility(getActivity(), new ResultCallback<VisibilitySettings>() {
            @Override
            public void onError(MBNetworkException exception) {
                onLoadError(exception, counter);
            }

            @Override
            public void onSuccess(VisibilitySettings result) {
                // Stored in the session because updateToolbar reads the hidden counts from there,
                // not from this callback.
                PriorMobileApp.getAppFromCompanion().getActiveSession().setVisibilitySettings(result);
                onLoadFinished(counter);
            }
        });

        CardLoader.loadProducts(getActivity(), new CardListCallback<MBankCard>() {
            @Override
            public void onError(MBNetworkException exception) {
                onLoadError(exception, counter);
            }

            @Override
            public void onLoaded(List<MBankCard> result) {
                // Stored even when empty; hasContent is only ever set here, never cleared, so one
                // non-empty list is enough.
                cards = result;
                if (!result.isEmpty()) {
                    hasContent = true;
                }
                onLoadFinished(counter);
            }
        }, new CardListCallback<MBankContract>() {
            @Override
            public void onError(MBNetworkException exception) {
                onLoadError(exception, counter);
            }

            @Override
            public void onLoaded(List<MBankContract> result) {
                deposits = MBankContract.getDeposits(result);
                credits = MBankContract.getCredits(result);
                if (!result.isEmpty()) {
                    hasContent = true;
                }
                onLoadFinished(counter);
            }
        }, reloadRequired);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PriorMobileApp.getAppFromCompanion().getDependencies().register(this);
    }

    public void openCardSort() {
        FragmentNavigator.showFragment(getBaseActivity().getSupportFragmentManager(), R.id.amaz_content_frame, CardSortFragment.newInstance(), ProductFragment.fragmentTag);

    }

    /**
     * Failure still counts down, so a failed request cannot stall the load. When it is the last
     * callback the list is rebuilt from whatever data arrived, without the empty-screen check or
     * the reloadRequired update that onLoadFinished does. Only the first error of a load is shown.
     * Example: cards and contracts both fail, and only the cards error is displayed if it arrived
     * first.
     */
    public final void onLoadError(MBNetworkException cause, LoadCounter counter) {
        counter.countDown();
        if(counter.isComplete()) {
            setLoading(false);
            rebuildAdapter();
            updateToolbar();
        }
        if(!errorReported) {
            errorReported = true;
            // getBaseActivity is checked because the callback can arrive after the fragment has
            // left its activity.
            if(getBaseActivity() != null)
                getBaseActivity().showError(cause);
        }
    }

    /**
     * Acts only when this is the last of the three callbacks; earlier successes just count down.
     */
    public final void onLoadFinished(LoadCounter counter) {
        counter.countDown();
        if(counter.isComplete()) {
            if (hasContent) {
                rebuildAdapter();
            } else {
                showEmptyScreen();
            }

            // After a completed load every later loadData passes true to the loader, until a
            // ReloadEvent changes it.
            reloadRequired = true;
            updateToolbar();
            setLoading(false);
        }
    }

    /**
     * Does nothing while the views are unbound. It hides the empty screen and builds rows in
     * order: reissue banner, card header and cards, deposit header and deposits, credit header and
     * credits, and always a final add-product row; it then attaches a new adapter. Example: two
     * cards without reissue info and one credit give six rows.
     */
    public final void rebuildAdapter() {
        if(recyclerView != null) {
            setLoading(false);
            emptyScreen.setVisibility(View.GONE);

            List<ListItem> items = new ArrayList<>();

            if(cards != null && cards.size() > 0) {
                String reissueText = buildReissueText(cards);

                if(!reissueText.isEmpty())
                    items.add(new ProductCardsForReissueItem(reissueText));

                // The second argument is true only when there is more than one card.
                items.add(new ProductHeaderItem((R.string.products_header_cards), cards.size() != 1, this));
                items.addAll(ProductCardItem.fromCards(cards));
                showTeachHint();
            }

            if(deposits != null && deposits.size() > 0) {
                items.add(new ProductHeaderItem((R.string.products_header_deposits)));
                // The second argument is 0 for deposits and 1 for credits.
                items.addAll(ProductContractItem.fromContracts(deposits, 0));
            }

            if(credits != null && credits.size() > 0) {
                items.add(new ProductHeaderItem((R.string.products_header_credits)));
                items.addAll(ProductContractItem.fromContracts(credits, 1));
            }

            items.add(new AddProductItem(getBaseActivity(), AnalyticsUISources.MY_PRODUCTS_MENU_ADD_PROD));

            adapter = new CurrencyCashAdapter(getBaseActivity(), items, new ItemClickListener(){

                    @Override
                    public void onItemClick(ListItem listItem) {
                        // Headers, the banner and the add-product row are not ProductDataItem, so
                        // clicks on them do nothing.
                        if(listItem instanceof ProductDataItem) {
                            MBProduct product = ((ProductDataItem)listItem).getProduct();

                            // A type-6 product is cast to MBankCard, so this branch requires such
                            // products to be cards.
                            if(product.getType() == 6
                                    && ((MBankCard)product).isVirtualCard()) {
                                FragmentNavigator.showFragment(getBaseActivity().getSupportFragmentManager(), R.id.amaz_content_frame,
                                        VirtualCardDetailsFragment.launcher.newInstance((MBankCard) product), VirtualCardDetailsFragment.launcher.getFragmentTag());
                                return;
                            }
                            // A type-8 product opens funding details only if the card's own type
                            // is also 8; otherwise the click is ignored.
                            if (product.getType() == 8) {
                                MBankCard card = (MBankCard) product;
                                if(card.getType() == 8)
                                    FragmentNavigator.showFragment(getBaseActivity().getSupportFragmentManager(), R.id.amaz_content_frame,
                                            FundingCardDetailsFragment.launcher.newInstance(card), FundingCardDetailsFragment.launcher.getFragmentTag());
                            } else {
                                // Cards keep type 1; contracts of types -10, 7 or 4 map to 2, type
                                // 3 maps to 3, and any other contract type keeps 1. Example: a
                                // contract of type 7 opens ProductFragment with type 2.
                                int type = 1;

                                if(!(product instanceof MBankCard)) {
                                    switch (((MBankContract)product).getType()) {
                                        case -10:
                                        case 7:
                                        case 4:
                                            type = 2;
                                            break;
                                        case 3:
                                            type = 3;
                                            break;
                                    }
                                }

                                FragmentNavigator.showFragment(getBaseActivity().getSupportFragmentManager(),
                                        R.id.amaz_content_frame,
                                        ProductFragment.newInstance(product.getSubtitle(), type),
                                        ProductFragment.fragmentTag);
                            }
                        }
                    }
                });

            recyclerView.setAdapter(adapter);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_product_list, container, false);
    }

    @Override
    public void setLoading(boolean loading) {
        showProgress(loading);
    }

    /**
     * Only shows the screen; rebuildAdapter is what hides it again.
     */
    public void showEmptyScreen() {
        emptyScreen.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroy() {
        // Unregistering pairs with the registration in onCreate, so no bus event reaches a
        // destroyed fragment.
        PriorMobileApp.getAppFromCompanion().getDependencies().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void reloadData(ReloadEvent event) {
        // The event can clear the flag as well as set it.
        reloadRequired = event.shouldReload();
    }

    @Subscribe
    public void resetProductAdapter(AdapterResetEvent event) {
        // Only the reference is dropped; the RecyclerView keeps its current adapter until the next
        // rebuild.
        adapter = null;
    }

    @Subscribe
    public void resetProductAdapter(ContractsUpdatedEvent event) {
        adapter = null;
    }

    @Subscribe
    public void sortItems(SortChangedEvent event) {
        // Takes the sorted cards from the session while deposits and credits stay as loaded;
        // without a session the event is ignored.
        UserSession session = PriorMobileApp.getAppFromCompanion().getActiveSession();

        if (session != null) {
            cards = session.getSortedCards();
            rebuildAdapter();
        }
    }
}
