package app.auth;

import android.content.Context;

import by.st.priormobile.PriorMobileApp;

import java.util.List;

import selmenix.MBankCard;

/**
 * The signed-in user's cards as the active session holds them: lookup by id and storing a changed card.
 */
public final class CardRepository {

    private CardRepository() {
    }

    /**
     * @return the session's card with this object id, or null when there is no session or no such card
     */
    public static MBankCard getCard(Context context, String cardId) {
        return CardLookup.findCard(context, cardId);
    }

    /** Same as {@link #getCard(Context, String)}. */
    public static MBankCard findCard(Context context, String cardId) {
        return CardLookup.findCard(context, cardId);
    }

    /** Same as {@link #getCard(Context, String)}. */
    public static MBankCard findCardById(Context context, String cardId) {
        return CardLookup.findCard(context, cardId);
    }

    /**
     * Puts the changed card in place of the session's card with the same object id, or adds it when the
     * session has none; nothing happens without a session.
     */
    public static void saveCard(Context context, MBankCard card) {
        UserSession session = PriorMobileApp.getAppFromCompanion().getActiveSession();
        if (session == null || card == null) {
            return;
        }
        List<MBankCard> cards = session.getCards();
        for (int i = 0; i < cards.size(); i++) {
            String id = cards.get(i).getSubtitle();
            if (id != null && id.equals(card.getSubtitle())) {
                cards.set(i, card);
                return;
            }
        }
        cards.add(card);
    }
}
