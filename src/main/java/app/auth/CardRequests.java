package app.auth;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import by.st.mbank_utils.exceptions.MBNetworkException;
import selmenix.MBankCard;

/**
 * Fills a card choice of a CRM form with the client's cards.
 */
public final class CardRequests {

    private CardRequests() {
    }

    /**
     * Loads the client's cards, offers them in the item and hands them to the callback.
     *
     * @param formCode code of the form the item belongs to (null when the item is refreshed alone)
     */
    public static void fetch(Context context, final CrmFormItem item, String formCode, final CardListCallback<Card> callback) {
        CardLoader.load(context, new CardListCallback<MBankCard>() {
            @Override
            public void onError(MBNetworkException exception) {
                callback.onError(exception);
            }

            @Override
            public void onSuccess(List<MBankCard> result) {
                List<Card> cards = new ArrayList<>();
                for (MBankCard card : result) {
                    cards.add(Card.of(card));
                }
                item.setCards(cards);
                // A card chosen before that is no longer offered is dropped.
                boolean offered = false;
                for (Card card : cards) {
                    offered |= card.getId() != null && card.getId().equals(item.getValue());
                }
                if (!offered) {
                    item.setValue(cards.isEmpty() ? null : cards.get(0).getId());
                }
                callback.onSuccess(cards);
            }
        }, false);
    }
}
