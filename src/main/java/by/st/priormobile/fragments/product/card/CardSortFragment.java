/*
 * Lets the user reorder the session's cards by dragging and save that order. The cards come from
 * the active session and are wrapped into sortable items for the adapter. During a drag,
 * touchHelper swaps entries in both the adapter items and the cards list, so the cards list
 * follows the visible order. The tick action runs saveOrder, which turns list positions into order
 * values and sends them through CardLoader. On success it posts SortChangedEvent and leaves the
 * screen. The fragment is registered with the app dependencies in onCreate and unregistered in
 * onDestroy.
 */
package by.st.priormobile.fragments.product.card;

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
import by.st.priormobile.items.CardSortItem;

import app.auth.BaseFragment;
import app.auth.CardLoader;
import app.auth.SortChangedEvent;
import common.CardSortAdapter;
import common.DragHelper;
import app.auth.GeoObjectsListener;
import app.auth.IconFactory;
import app.auth.ListItem;
import app.auth.ResultCallback;
import common.SaveTracker;
import common.SortableItem;
import app.auth.UserSession;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import selmenix.MBankCard;

public class CardSortFragment extends BaseFragment implements GeoObjectsListener {
    public static CardSortFragment newInstance() {
        return new CardSortFragment();
    }

    public CardSortAdapter adapter;
    /**
     * Limits error display to the first failure of this fragment instance; nothing resets it.
     */
    public boolean errorShown = false;

    public List<MBankCard> cards;

    @BindView(R.id.cs_recycler_view) public RecyclerView recyclerView;

    /**
     * The hint needs the second row's view, which exists only after layout. The listener therefore
     * stays attached until the adapter holds at least two items, and it is removed on the first
     * layout where that is true.
     */
    public final void showTutorial() {
        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (adapter != null && adapter.getItems().size() > 1) {
                    ListItem item = adapter.getItems().get(1);

                    recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    if (item instanceof CardSortItem ) {
                        View cardView = ((CardSortItem) item).getItemView();

                        if (cardView != null) {
                            TeachActivity.showTeachForViews(getActivity(), 16, Collections.singletonList(cardView));
                        }
                    }
                }
            }
        });
    }

    public final void setupToolbar() {
        getBaseActivity().setToolbarTitle(R.string.products_header_cards, true);
        // The tick icon in the toolbar is the only trigger for saveOrder.
        getBaseActivity().setToolbarAction(IconFactory.create(getBaseActivity(), R.drawable.ic_tick, v -> saveOrder()));
    }

    public final void setupRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        // touchHelper is a field initialised at construction, so it already exists when this runs.
        touchHelper.attachToRecyclerView(recyclerView);
        recyclerView.setLayoutManager(manager);
    }

    public final void loadCards() {
        setLoading(true);

        // With no active session, cards stays unset and updateAdapter is not called here.
        final UserSession session = PriorMobileApp.getAppFromCompanion().getActiveSession();

        if (session != null) {
            cards = session.getCards();
            updateAdapter();
        }
    }

    /**
     * The tracker starts at 1 in saveOrder, so a single error finishes it. The adapter is then
     * rebuilt from cards, which already hold the dragged order.
     */
    public final void handleSaveError(MBNetworkException e, SaveTracker tracker) {
        tracker.countDown();

        if (tracker.isDone()) {
            setLoading(false);
            updateAdapter();
        }

        if (!errorShown) {
            errorShown = true;
            if (getBaseActivity() != null) {
                getBaseActivity().showError(e);
            }
        }
    }

    public final void updateAdapter() {
        if (recyclerView != null) {
            setLoading(false);

            List<SortableItem> items = new ArrayList<>();

            // A null or empty cards list gives an empty adapter rather than a failure.
            if (cards != null && cards.size() > 0) items.addAll(CardSortItem.toSortItems(cards));

            // A new adapter is built on each call, and it shares touchHelper so its rows can start
            // drags.
            adapter = new CardSortAdapter(getContext(), items, touchHelper);
            recyclerView.setAdapter(adapter);
        }
    }
    /**
     * Does nothing when cards was never loaded.
     */
    public final void saveOrder() {
        if (cards == null) return;

        setLoading(true);

        final SaveTracker tracker = new SaveTracker(1);

        for (int i = 0; i < cards.size(); i++) {
            // Earlier positions get higher values. With 3 cards, positions 0, 1 and 2 get order
            // values 3, 2 and 1.
            cards.get(i).setOrderValue(cards.size() - i);
        }

        CardLoader.saveCardOrder(getContext(), cards, new ResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                setLoading(false);
                tracker.countDown();
                // Only one save request is sent, so the first countDown completes the tracker.
                if (tracker.isDone()) {
                    // публикуем изменения
                    PriorMobileApp.getAppFromCompanion().getDependencies().post(new SortChangedEvent());
                    // Leaving the screen only after the event is posted lets registered listeners
                    // see the new order first.
                    getFragmentManager().popBackStack();
                }
            }

            @Override
            public void onError(MBNetworkException e) {
                setLoading(false);
                handleSaveError(e, tracker);
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_card_sort, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        setupToolbar();
        setupRecyclerView();

        // A fragment coming back from the back stack keeps its adapter, so the dragged order is
        // shown again instead of being reloaded from the session.
        if (adapter == null) loadCards();
        else recyclerView.setAdapter(adapter);

        showTutorial();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PriorMobileApp.getAppFromCompanion().getDependencies().register(this);
    }

    @Override
    public void setLoading(boolean loading) {
        showLoading(loading);
    }

    @Override
    public void onDestroy() {
        PriorMobileApp.getAppFromCompanion().getDependencies().unregister(this);
        super.onDestroy();
    }

    public final DragHelper touchHelper = new DragHelper(new DragHelper.DragCallback(3, 0) {
        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
            // Example: dragging row 0 onto row 1 swaps items 0 and 1. cards is swapped the same
            // way, but only when both lists have the same length.
            List<SortableItem> items = adapter.getItems();
            Collections.swap(items, viewHolder.getAdapterPosition(), target.getAdapterPosition());

            // переставляем карты, только если списки одинаковой длины
            if (cards != null && cards.size() == items.size()) {
                Collections.swap(cards, viewHolder.getAdapterPosition(), target.getAdapterPosition());
            }

            // Returns false after updating both lists and notifying the adapter itself.
            adapter.moveItem(viewHolder.getAdapterPosition(), target.getAdapterPosition());
            return false;
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
            // do nothing
        }
    });
}
