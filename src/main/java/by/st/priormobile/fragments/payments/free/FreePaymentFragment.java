/*
 * Shows the free-form payments for one card, whose id is kept in the arguments under "bKeyCardId".
 * After the activity is created, it builds the recycler and the empty screen and then loads the
 * user's cards. If any card has a type other than 8, the toolbar gets an add action and payment
 * items are shown, either from the cached items list or fetched from FreePaymentService. Otherwise
 * an empty screen offers to add a card. A FreePaymentsUpdatedEvent only clears the cache, and
 * after each successful fetch a one-time layout listener tries to show a teaching hint anchored on
 * a payment row.
 */
package by.st.priormobile.fragments.payments.free;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import by.welvanix.analytics.AnalyticsUISources;
import by.welvanix.products.AddCardAction;
import by.welvanix.products.VisibilitySettingsAction;
import by.st.mbank_utils.exceptions.MBNetworkException;
import by.st.priormobile.PriorMobileApp;
import by.st.priormobile.R;
import by.st.priormobile.activities.TeachActivity;
import by.st.priormobile.beans.payment.free.FreePaymentBean;
import by.st.priormobile.items.payments.FreePaymentItem;

import app.auth.BaseFragment;
import app.auth.CardListCallback;
import app.auth.CardLoader;
import app.auth.DrawableResolver;
import app.auth.FragmentNavigator;
import app.auth.FreePaymentService;
import app.auth.FreePaymentsUpdatedEvent;
import app.auth.IconFactory;
import app.auth.ItemClickListener;
import app.auth.ListItem;
import app.auth.PaymentListController;
import org.greenrobot.eventbus.Subscribe;
import app.auth.SwipeableListItem;

import java.util.List;

import selmenix.MBankCard;

public class FreePaymentFragment extends BaseFragment {
    public static final String TAG = FreePaymentFragment.class.getName();
    /**
     * Items from the last successful fetch. The field is null before the first fetch and after a
     * FreePaymentsUpdatedEvent; refreshItems fetches again whenever it is null or empty.
     */
    public List<SwipeableListItem> items;
    /**
     * Decided by checkUserCards. It controls both the toolbar add action and whether items or the
     * empty screen are shown.
     */
    public boolean showAddButton = false;

    @BindView(R.id.ffp_root_layout)
    public View rootLayout;
    @BindView(R.id.ffp_recycler)
    public RecyclerView recyclerView;
    @BindView(R.id.ffp_placeholder_empty_screen)
    public LinearLayout placeholderEmptyScreen;
    @BindView(R.id.ffp_empty_screen)
    public View emptyScreen;

    /**
     * Created in setupRecycler, so removeItem, loadFreePayments, refreshItems and
     * scheduleTeachHint all need setupRecycler to have run first.
     */
    public PaymentListController adapter;

    public FreePaymentFragment() {
    }

    /**
     * Opens the details screen for a tapped FreePaymentItem, passing the card id from the
     * arguments and the bean id; taps on other item types are ignored.
     */
    public ItemClickListener itemClickListener = new ItemClickListener() {
        @Override
        public void onItemClick(final ListItem listItem) {
            if (listItem instanceof FreePaymentItem) {
                final FreePaymentBean bean = ((FreePaymentItem) listItem).getBean();
                openFragment(FreePaymentDetailsFragment.newInstance(getArguments().getString("bKeyCardId"), bean.getId()), FreePaymentDetailsFragment.CLASS_NAME);
            }
        }
    };

    /**
     * The click listener and the toolbar add action both read the card id back from this key, so
     * the fragment must be created here and not with the bare constructor.
     */
    public static FreePaymentFragment newInstance(final String cardId) {
        final Bundle args = new Bundle();
        args.putString("bKeyCardId", cardId);
        final FreePaymentFragment fragment = new FreePaymentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void handleNetworkError(MBNetworkException ex) {
        getBaseActivity().handleError(ex);
    }

    @Override
    public void updateToolbar() {
        getBaseActivity().setToolbarTitle(R.string.payments_item_arbitrary, Boolean.TRUE);
        // The add action is set or cleared from showAddButton, so this must run after
        // checkUserCards has decided the flag, as its onSuccess does.
        if (showAddButton)
            getBaseActivity().setToolbarAction(IconFactory.create(getBaseActivity(), R.drawable.ic_action_content_add, view -> {
                // Replaces the content frame with the first step of creating a free payment for
                // the same card.
                final FreePaymentUNPFragment fragment = FreePaymentUNPFragment.newInstance(getArguments().getString("bKeyCardId"));
                FragmentNavigator.replaceFragment(getFragmentManager(), R.id.amaz_content_frame, fragment, FreePaymentUNPFragment.TAG);
            }));
        else getBaseActivity().clearToolbarAction();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Order matters: the adapter and the empty view must exist before checkUserCards can call
        // refreshItems or showEmptyScreen.
        setupRecycler();
        setupEmptyScreen();
        checkUserCards();
    }

    public final void checkUserCards() {
        // Reset before the load so the flag reflects only this card list.
        showAddButton = false;
        showProgress(true);
        CardLoader.loadCards(getActivity(), new CardListCallback<MBankCard>() {
            // On a failed card load the error is reported and the progress indicator is hidden;
            // the toolbar is not updated.
            @Override
            public void onError(MBNetworkException ex) {
                handleNetworkError(ex);
                showProgress(false);
            }

            @Override
            public void onSuccess(List<MBankCard> cardList) {
                // the add button is shown when at least one card is not of type 8
                if (!cardList.isEmpty())
                    for (MBankCard card : cardList)
                        if (card.getType() != 8) {
                            showAddButton = true;
                            break;
                        }
                // For example, card types [8, 3] stop the loop at the second card with the flag
                // true, so items are shown; [8] or an empty list keep it false and show the empty
                // screen.
                if (showAddButton)
                    refreshItems();
                else showEmptyScreen();
                updateToolbar();
                showProgress(false);
            }
        }, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers for events such as FreePaymentsUpdatedEvent; it is paired with unregister in
        // onDestroy, so it spans the fragment's lifetime rather than its view's.
        PriorMobileApp.getAppFromCompanion().getDependencies().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_free_payment, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        PriorMobileApp.getAppFromCompanion().getDependencies().unregister(this);
    }

    /**
     * The item is read before it is removed from the adapter, so the same object can then be
     * dropped from the cached list and refreshItems will not restore it.
     */
    public void removeItem(final int idx) {
        final SwipeableListItem item = adapter.getItem(idx);
        adapter.removeItem(idx);
        if (this.items != null)
            this.items.remove(item);
    }

    /**
     * Prepares the empty view once; its button starts adding a card. The view stays as the layout
     * defines it until showEmptyScreen makes it visible.
     */
    public final void setupEmptyScreen() {
        final ImageView ivWarning = (ImageView) emptyScreen.findViewById(R.id.warningView);
        final TextView tvHint = (TextView) emptyScreen.findViewById(R.id.warningHintView);
        final Button b = (Button) emptyScreen.findViewById(R.id.addProposalButton);
        ivWarning.setImageDrawable(DrawableResolver.getDrawableFromAttr(getContext(), R.attr.drawableEmptyScreenFreePayment));
        b.setOnClickListener(v -> {
            new AddCardAction(getBaseActivity(), new VisibilitySettingsAction(true, false, true), AnalyticsUISources.PRODUCT_ORDERS_BOTTOM_SHEET).execute();
        });
        tvHint.setText(R.string.screen_empty_free_payment);
    }

    public final void scheduleTeachHint() {
        if (rootLayout != null)
            rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // The listener removes itself on the first layout pass, so each call tries the
                    // hint at most once; if rootLayout has been nulled by unbinding, it stops.
                    if (rootLayout != null)
                        rootLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    else
                        return;
                    // With 3 rows the hint anchors on position 1, and with 1 row on position 0.
                    // With 0 rows, position 0 fails the size check below and no hint is shown.
                    final int position = adapter.getItemCount() > 1 ? 1 : 0;
                    if (adapter.getItemCount() > position) {
                        final SwipeableListItem listItem = adapter.getItem(position);
                        if (listItem instanceof FreePaymentItem) {
                            final View initiatorView = ((FreePaymentItem) listItem).getView();
                            // Only a non-null row view is used as the anchor for hint 13.
                            if (initiatorView != null) {
                                TeachActivity.showTeach(getActivity(), 13, initiatorView);
                            }
                        }
                    }
                }
            });
    }

    public final void setupRecycler() {
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getBaseActivity());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new PaymentListController(getBaseActivity());
        recyclerView.setAdapter(adapter);
    }

    /**
     * Always fetches from the service, with no cache check. On success the result replaces the
     * cached items, and an empty result shows the placeholder instead of filling the adapter.
     */
    public final void loadFreePayments() {
        showProgress(true);
        FreePaymentService.getFreePayments(getActivity(), new CardListCallback<FreePaymentBean>() {
            @Override
            public void onError(MBNetworkException ex) {
                handleNetworkError(ex);
                showProgress(false);
            }

            @Override
            public void onSuccess(final List<FreePaymentBean> freePaymentBeens) {
                items = FreePaymentItem.fromBeans(freePaymentBeens, itemClickListener, FreePaymentFragment.this);
                showProgress(false);
                if (items.isEmpty()) {
                    setPlaceholderVisible(true);
                } else {
                    adapter.addItems(items);
                    adapter.notifyDataSetChanged();
                    setPlaceholderVisible(false);
                }
                // Scheduled after every successful fetch, including an empty one; in that case the
                // size check in scheduleTeachHint finds no row.
                scheduleTeachHint();
            }
        });
    }

    public void showEmptyScreen() {
        emptyScreen.setVisibility(View.VISIBLE);
    }

    public final void setPlaceholderVisible(final Boolean visible) {
        // visible must not be null, because it is unboxed in the conditional below; the null check
        // on the view covers calls after unbinding.
        if (placeholderEmptyScreen != null)
            placeholderEmptyScreen.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public final void refreshItems() {
        // A non-empty cache is put back into the adapter with no network call; a null or empty
        // cache triggers loadFreePayments.
        if (items != null && !items.isEmpty()) {
            adapter.setItems(items);
            adapter.notifyDataSetChanged();
        } else
            loadFreePayments();
    }

    /**
     * Переподгрузка свободных платежей
     */
    @Subscribe
    public void updateFreePayments(FreePaymentsUpdatedEvent ev) {
        // Only invalidates the cache: the list is fetched again the next time refreshItems runs,
        // not at once.
        items = null;
    }
}
