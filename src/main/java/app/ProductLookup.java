package app;

import android.content.Context;

import app.auth.CardLookup;
import selmenix.MBankCard;

/**
 * Finds the product a transfer is made from among the signed-in user's products by its id.
 */
public final class ProductLookup {

    private ProductLookup() {
    }

    /** @return the card with this object id, or null without a session or when there is no such card */
    public static MBankCard findProduct(Context context, String productId) {
        return CardLookup.findCard(context, productId);
    }
}
