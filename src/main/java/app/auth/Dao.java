package app.auth;

import android.content.Context;

import selmenix.MBankCard;

/**
 * Lookup of the user's stored cards.
 */
public final class Dao {

    private Dao() {
    }

    /** @return the session's card with this object id, or null */
    public static MBankCard getCard(Context context, String cardId) {
        return CardRepository.getCard(context, cardId);
    }
}
