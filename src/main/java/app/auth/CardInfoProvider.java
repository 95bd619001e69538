package app.auth;

import android.content.Context;

import selmenix.MBankCard;

/**
 * Finds one of the signed-in user's cards by its id.
 */
public final class CardInfoProvider {

    private CardInfoProvider() {
    }

    /** @return the card, or null without a session or when no card has the id */
    public static MBankCard findCard(Context context, String cardId) {
        return CardFinder.findByNumber(context, cardId);
    }
}
