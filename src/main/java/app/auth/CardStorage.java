package app.auth;

import android.content.Context;

import selmenix.MBankCard;

/**
 * Reads and stores the user's cards; the cards live in the active session (see {@link CardRepository}).
 */
public final class CardStorage {

    private CardStorage() {
    }

    /** @return the session's card with this object id, or null */
    public static MBankCard getCard(Context context, String cardId) {
        return CardRepository.getCard(context, cardId);
    }

    /** Stores the changed card in the session in place of the one with its object id. */
    public static void saveCard(Context context, MBankCard card) {
        CardRepository.saveCard(context, card);
    }
}
