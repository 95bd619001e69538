package app.auth;

import android.content.Context;

import by.st.priormobile.PriorMobileApp;

import selmenix.MBankCard;

/**
 * Finds one of the signed-in user's cards by its id.
 */
public final class CardLookup {

    private CardLookup() {
    }

    /**
     * @return the card of the active session with this id, or null when there is no session or no
     * such card
     */
    public static MBankCard findCard(Context context, String cardId) {
        UserSession session = PriorMobileApp.getAppFromCompanion().getActiveSession();
        if (session == null || cardId == null) {
            return null;
        }
        for (MBankCard card : session.getCards()) {
            // Screens carry a card as its object id (what the card choosers hand over).
            if (cardId.equals(card.getSubtitle())) {
                return card;
            }
        }
        return null;
    }
}
