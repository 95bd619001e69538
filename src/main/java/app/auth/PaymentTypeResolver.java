package app.auth;

import android.content.Context;

import selmenix.MBankCard;

/**
 * Tells in what currency a card pays: a payment in another currency needs a conversion
 * permission.
 */
public class PaymentTypeResolver {

    /** The paying side of a payment. */
    public static class PaymentType {
        private final String type;

        public PaymentType(String type) {
            this.type = type;
        }

        /** ISO letter code of the card's currency; empty when the card is unknown. */
        public String getType() {
            return type;
        }
    }

    public static PaymentType resolve(Context context, String cardId) {
        MBankCard card = CardLookup.findCard(context, cardId);
        String currency = card == null ? null : card.getCurrency();
        return new PaymentType(currency == null ? "" : currency);
    }
}
