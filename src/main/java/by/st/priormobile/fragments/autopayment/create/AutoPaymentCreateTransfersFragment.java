/*
 * Lets the user pick a source card and one of the autopayment targets tied to it, then moves on to
 * the parameters step. loadCards fills the source chooser from the session and registers both
 * choosers' listeners. On the first call it also loads autopayments of type 2 and groups them by
 * card with groupCards into cardsByType. Choosing a source card calls refreshDestinationCards,
 * which fills the destination chooser from that map and preselects its first entry. The continue
 * button passes the parsed source id and the chosen target's bean to
 * AutoPaymentCreateFirstParamsFragment.
 */
package by.st.priormobile.fragments.autopayment.create;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import by.st.mbank_utils.exceptions.MBNetworkException;
import by.st.priormobile.PriorMobileApp;
import by.st.priormobile.R;
import by.st.priormobile.beans.MBProduct;
import by.st.priormobile.beans.autopayments.AutoPayMBCard;
import by.st.priormobile.network.beans.payments.autopay.AutoSavePaymentBean;
import by.st.priormobile.views.ProductChoosePaymentView;
import by.st.priormobile.views.ProductChoosePaymentViewDarkTheme;

import com.pnikosis.materialishprogress.ProgressWheel;

import app.auth.AmountFormatter;
import app.auth.AutoPaymentsLoader;
import app.auth.BaseChildFragment;
import app.auth.CardListCallback;
import app.auth.FragmentNavigator;
import app.auth.GeoObjectsListener;
import app.auth.UserSession;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import selmenix.MBankCard;

public class AutoPaymentCreateTransfersFragment extends BaseChildFragment implements GeoObjectsListener {

    private static final String KEY_CARD_ID = "bKeyCardId";

    @BindView(R.id.fact_card_chooser_from) public ProductChoosePaymentViewDarkTheme sourceCardView;
    @BindView(R.id.fact_card_destination) public ProductChoosePaymentViewDarkTheme destinationCardView;

    @BindView(R.id.fact_error_text) public TextView errorText;

    @BindView(R.id.fact_progress) public ProgressWheel progressWheel;

    /**
     * Set only from a source card's subtitle in the source chooser's listener;
     * AmountFormatter.parseCardId turns it into the key used in cardsByType.
     */
    public String sourceCardId;
    /**
     * The current destination choice; continue requires it to be an AutoPayMBCard.
     */
    public MBProduct selectedProduct;
    /**
     * Null means the autopayments are not loaded yet; once set, the map is reused on later
     * loadCards calls instead of loading again.
     */
    public Map<Integer, List<AutoPayMBCard>> cardsByType = null;

    public static AutoPaymentCreateTransfersFragment newInstance(String sourceCardId) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_CARD_ID, sourceCardId);
        AutoPaymentCreateTransfersFragment fragment = new AutoPaymentCreateTransfersFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_autopayment_create_transfer, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        loadCards();
    }

    public final void loadCards() {
        UserSession session = PriorMobileApp.getAppFromCompanion().getActiveSession();
        if (session != null) {
            // Without an active session the source chooser stays empty, but the listeners and the
            // load below still go ahead.
            sourceCardView.setCardsWithSelection(session.getExpiredCards(), getArguments().getString(KEY_CARD_ID));
        }

        sourceCardView.setCardChooseListener(new ProductChoosePaymentView.CardChooseListener() {
            @Override
            public void onCardChosen(MBProduct card) {
                // The card's subtitle serves as its id here; it is stored before the refresh so
                // that the continue button later uses the same value.
                sourceCardId = card.getSubtitle();

                AutoPaymentCreateTransfersFragment.this.refreshDestinationCards(AutoPaymentCreateTransfersFragment.this.sourceCardId);
            }
        });

        destinationCardView.setCardChooseListener(new ProductChoosePaymentView.CardChooseListener() {
            @Override
            public void onCardChosen(MBProduct card) {
                selectedProduct = card;
            }
        });

        if (cardsByType == null) {
            showProgress(true);
            // The same type value 2 is passed on to AutoPaymentCreateFirstParamsFragment in
            // OnClickContinueButton.
            AutoPaymentsLoader.loadAutoPayments(getActivity(), 2, new CardListCallback<AutoSavePaymentBean>() {
                @Override
                public void onSuccess(List<AutoSavePaymentBean> data) {
                    // Results are applied only when isVisible() is true. Otherwise the response is
                    // dropped, cardsByType stays null and the next loadCards reloads.
                    if (isVisible()) {
                        cardsByType = AutoPaymentCreateTransfersFragment.this.groupCards(data);
                        AutoPaymentCreateTransfersFragment.this.refreshDestinationCards(AutoPaymentCreateTransfersFragment.this.sourceCardId);
                        showProgress(false);
                    }
                }

                @Override
                public void onError(MBNetworkException exc) {
                    showProgress(false);
                    getBaseActivity().handleNetworkError(exc);

                    // The views may already be unbound when the error arrives, so the error text
                    // is shown in place of the destination chooser only while they still exist.
                    if (destinationCardView != null) {
                        destinationCardView.setVisibility(View.GONE);
                        errorText.setVisibility(View.VISIBLE);
                    }
                }
            });
        } else {
            refreshDestinationCards(sourceCardId);
        }
    }

    /**
     * Without a session an empty map is returned, so cardsByType becomes non-null and every
     * refresh then takes the branch with no entry.
     */
    public final Map<Integer, List<AutoPayMBCard>> groupCards(List<AutoSavePaymentBean> autopays) {
        UserSession session = PriorMobileApp.getAppFromCompanion().getActiveSession();
        if (session != null) {
            List<MBankCard> activeCards = session.getSortedCards();
            List<MBankCard> expiredCards = session.getExpiredCards();
            return AutoPayMBCard.bindAutoPayments(getActivity(), activeCards, expiredCards, autopays);
        } else {
            return new HashMap<>();
        }
    }

    /**
     * Nothing happens while cardsByType is null, that is, while the load is still running.
     * Example: if the map is {5: [a, b]} and parseCardId(id) gives 5, then selectedProduct is a
     * and the chooser lists a and b with a's subtitle selected. An empty list clears the
     * selection.
     */
    public final void refreshDestinationCards(String id) {
        if (cardsByType != null) {
            List<AutoPayMBCard> cards = cardsByType.get(AmountFormatter.parseCardId(id));
            if (cards != null) {
                if (!cards.isEmpty()) {
                    selectedProduct = cards.get(0);
                    destinationCardView.setCardsWithSelection(cards, selectedProduct.getSubtitle());
                } else {
                    selectedProduct = null;
                    destinationCardView.setCardsWithSelection(cards, null);
                }
            } else {
                // When the source has no entry, the list and selectedProduct are cleared and the
                // progress is hidden.
                selectedProduct = null;
                destinationCardView.setCardsWithSelection(new ArrayList<AutoPayMBCard>(), null);
                destinationCardView.hideProgress();
            }
        }
    }

    @OnClick(R.id.fact_continue)
    public void OnClickContinueButton() {
        // instanceof is also false for null, so continuing with no target shows the toast.
        if (selectedProduct instanceof AutoPayMBCard) {
            // Replaces the activity's main content frame, tagged with the next fragment's TAG.
            FragmentNavigator.replaceFragment(getActivity().getSupportFragmentManager(), R.id.amaz_content_frame,
                    AutoPaymentCreateFirstParamsFragment.newInstance(
                            AmountFormatter.parseCardId(sourceCardId),
                            ((AutoPayMBCard)selectedProduct).getAutoSavePaymentBean(),
                            2
                    ),
                    AutoPaymentCreateFirstParamsFragment.TAG
            );
        } else {
            Toast.makeText(getActivity(), R.string.products_empty_cards, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showProgress(boolean showProgress) {
        // Both views are null after unbind, so a late call from the load callback does nothing.
        if (progressWheel != null && destinationCardView != null) {
            progressWheel.setVisibility(showProgress ? View.VISIBLE : View.GONE);
            // INVISIBLE rather than GONE keeps the chooser's space in the layout while the
            // progress wheel is showing.
            destinationCardView.setVisibility(showProgress ? View.INVISIBLE : View.VISIBLE);
        }
    }
}
