/*
 * Lists the additional cards of one primary card with pull-to-refresh, then opens details or shows
 * a dialog for a tapped card. The primary id and number come in through newInstance and are read
 * in onCreate. onActivityCreated sets the title, wires the list, the click listener and the
 * refresh listener, then starts a load. CardLoader reports back through LoadCallback, which
 * replaces the list items and clears both the refresh spinner and the loading state on success or
 * error. A swipe goes through RefreshListener back to loadCards, so every reload follows the same
 * path.
 */
package by.st.priormobile.fragments.product.card;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import by.st.mbank_utils.exceptions.MBNetworkException;
import by.st.priormobile.PriorMobileApp;
import by.st.priormobile.R;
import by.st.priormobile.items.AdditionalCardItem;

import app.auth.BaseFragment;
import app.auth.CardListCallback;
import app.auth.CardLoader;
import app.auth.CardNumberMasker;
import app.auth.ConfirmDialog;
import app.auth.CurrencyCashAdapter;
import app.auth.FragmentNavigator;
import app.auth.ItemClickListener;
import app.auth.ListItem;

import java.util.List;

import selmenix.MBankAdditionalCard;

public class AdditionalCardsFragment extends BaseFragment {
    public static final String TAG = AdditionalCardsFragment.class.getName();

    /**
     * The id is stored as a long under one key and the number as a string under the other;
     * onCreate reads them with the matching getters.
     */
    private static final String PRIMARY_CARD_ARGUMENT_KEY = "primaryCardArgumentKey";
    private static final String PRIMARY_CARD_NUMBER_ARGUMENT_KEY = "primaryCardNumberArgumentKey";

    public long primaryCardId;
    public String primaryCardNumber;
    public CurrencyCashAdapter adapter;

    @BindView(R.id.swipeToRefreshLayout)
    public SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.additionalCardsList)
    public RecyclerView additionalCardsList;

    /**
     * The id arrives as text and is parsed here: "42" is stored as 42L, while text that is not a
     * number makes Long.valueOf throw NumberFormatException.
     */
    public static AdditionalCardsFragment newInstance(String primaryCardId, String primaryCardNumber) {
        Bundle bundle = new Bundle();
        bundle.putString(PRIMARY_CARD_NUMBER_ARGUMENT_KEY, primaryCardNumber);
        bundle.putLong(PRIMARY_CARD_ARGUMENT_KEY, Long.valueOf(primaryCardId));
        AdditionalCardsFragment fragment = new AdditionalCardsFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    public final void setTitle() {
        String title = String.format(getString(R.string.fragment_additional_cards_title_pattern, primaryCardNumber));
        getBaseActivity().setToolbarTitle(title, true);
    }

    /**
     * Starts with an empty adapter; items arrive later through showCards.
     */
    public final void setupRecycler() {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        additionalCardsList.setLayoutManager(manager);

        adapter = new CurrencyCashAdapter(getContext());
        // The long id is turned back into text, and the listener passes it on as the first
        // argument of AdditionalCardDetailsFragment.newInstance.
        adapter.setItemClickListener(new CardClickListener(Long.toString(primaryCardId), AdditionalCardsFragment.this));
        additionalCardsList.setAdapter(adapter);

        swipeRefreshLayout.setOnRefreshListener(new RefreshListener(this));
    }

    /**
     * The request is started before the loading state is shown; LoadCallback hides it again on
     * both outcomes.
     */
    public final void loadCards() {
        CardListCallback<MBankAdditionalCard> callback = new LoadCallback();
        CardLoader.loadAdditionalCards(getContext(), Long.toString(primaryCardId), callback);
        showLoading(true);
    }

    /**
     * Each call replaces the whole item list, so a reload never duplicates cards.
     */
    public final void showCards(List<MBankAdditionalCard> cards) {
        List<ListItem> items = AdditionalCardItem.fromCards(cards);
        adapter.setItems(items);
        adapter.notifyDataSetChanged();
    }

    public class CardClickListener implements ItemClickListener {
        public String cardId;
        public Fragment fragment;

        public CardClickListener(String cardId, Fragment fragment) {
            this.cardId = cardId;
            this.fragment = fragment;
        }

        @Override
        public void onItemClick(ListItem item) {
            AdditionalCardItem controller = (AdditionalCardItem) item;
            MBankAdditionalCard additionalCard = controller.getCard();

            // Only cards with sort order 1 open the details screen. Any other value shows a dialog
            // with the masked card name and the card's token filled into the message pattern.
            if (additionalCard.getSortOrder() == 1) {
                FragmentManager manager = fragment.getActivity().getSupportFragmentManager();

                FragmentNavigator.replaceFragment(manager, R.id.amaz_content_frame,
                        AdditionalCardDetailsFragment.newInstance(cardId, additionalCard),
                        AdditionalCardDetailsFragment.TAG);
            } else {
                String cardName = new CardNumberMasker().convert(additionalCard.getCardName());
                String messagePattern = getResources().getString(R.string.fragment_additional_card_not_available);
                String message = String.format(messagePattern, cardName, additionalCard.getToken());

                new ConfirmDialog(getBaseActivity(), message).show();
            }

        }
    }

    /**
     * Hooked to the swipe gesture; each pull runs the same loadCards as the first load.
     */
    public class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
        public final AdditionalCardsFragment fragment;

        public RefreshListener(AdditionalCardsFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onRefresh() {
            fragment.loadCards();
        }
    }

    /**
     * Inner class, so it reaches the enclosing fragment's adapter, views and loading state
     * directly.
     */
    public class LoadCallback implements CardListCallback<MBankAdditionalCard> {

        @Override
        public void onSuccess(List<MBankAdditionalCard> result) {
            showCards(result);
            swipeRefreshLayout.setRefreshing(false);
            showLoading(false);
        }

        @Override
        public void onError(MBNetworkException error) {
            // On failure the list keeps whatever items it already showed; only a short generic
            // toast appears.
            Toast.makeText(getContext(), R.string.error_message_common, Toast.LENGTH_SHORT).show();
            swipeRefreshLayout.setRefreshing(false);
            showLoading(false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_additional_cards, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // setupRecycler must run before loadCards, because the callback writes into the adapter
        // created there.
        setTitle();
        setupRecycler();
        loadCards();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getLong gives 0 when the key is missing.
        primaryCardId = getArguments().getLong(PRIMARY_CARD_ARGUMENT_KEY);
        primaryCardNumber = getArguments().getString(PRIMARY_CARD_NUMBER_ARGUMENT_KEY);

        PriorMobileApp.getAppFromCompanion().getSessionId();
    }
}
