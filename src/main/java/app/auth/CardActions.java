package app.auth;

import android.content.Context;

import by.st.priormobile.PriorMobileApp;

import selmenix.MBankCard;

/**
 * Keeps a card changed on the device (settings, main flag) in the user's stored cards.
 */
public final class CardActions {

    private CardActions() {
    }

    /** Stores the changed card in place of the stored one. */
    public static void saveCard(Context context, MBankCard card) {
        CardRepository.saveCard(context, card);
    }

    /** Stores the changed card and tells the views showing cards to reload them. */
    public static void refreshCard(Context context, MBankCard card) {
        CardRepository.saveCard(context, card);
        PriorMobileApp.getAppFromCompanion().getDependencies().post(new CardsCacheUpdatedEvent());
    }
}
