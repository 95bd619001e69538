package app.auth;

import android.content.Context;

import java.util.List;

import by.st.priormobile.PriorMobileApp;
import selmenix.MBankCard;
import selmenix.MBankCardDao;

/**
 * The user's cards as stored in the local database.
 */
public final class CardRules {

    private CardRules() {
    }

    private static MBankCardDao getCardDao() {
        return PriorMobileApp.getAppFromCompanion().getDaoSession().getMBankCardDao();
    }

    /** @return the stored cards of the contract with the given short number */
    public static List<MBankCard> listByShortNumber(Context context, String shortNumber) {
        return getCardDao().queryBuilder()
                .where(MBankCardDao.Properties.ContractNum.eq(shortNumber))
                .list();
    }

    /** Stores the card, replacing its stored row. */
    public static void updateCard(Context context, MBankCard card) {
        getCardDao().insertOrReplace(card);
    }

    /** @return true when money can be transferred from the card: an active card that isn't corporate */
    public static boolean canTransfer(MBankCard card) {
        return card != null && card.isActive() && !card.isCorporate();
    }

    /** @return true when a deposit can be opened from the card: an active card that isn't corporate */
    public static boolean canOpenDeposit(MBankCard card) {
        return card != null && card.isActive() && !card.isCorporate();
    }

    /** The user's card with this object id; same as {@link CardLookup#findCard}. */
    public static MBankCard getCard(Context context, String cardId) {
        return CardLookup.findCard(context, cardId);
    }
}
