package app.auth;

import android.content.Context;

import by.st.mbank_utils.beans.Iso;
import by.st.priormobile.beans.MBProduct;
import by.st.priormobile.network.beans.products.EquivalentBean;

import java.util.List;

import selmenix.MBankCard;
import selmenix.MBankContract;

/**
 * Amounts of the user's products in a chosen currency: the product's own amount when the currency is
 * its own, otherwise the equivalent the server sent for that currency.
 */
public final class BalanceChecker {

    private BalanceChecker() {
    }

    /**
     * @param numericCode ISO 4217 numeric code, e.g. "933"
     * @return the card's available amount in that currency, or 0 when the server sent no equivalent in it
     */
    public static double getBalance(MBankCard card, String numericCode) {
        Iso iso = card.getIso();
        if (iso != null && iso.getCode().equals(numericCode)) {
            return card.getAmountAvailable();
        }
        return equivalentIn(card.getEquivalents(), numericCode);
    }

    /**
     * @param cardId   the id of one of the signed-in user's cards
     * @param currency letter code of the amount's currency, e.g. "BYN"
     * @return true when the card covers the amount; false for an unknown card or without a session
     */
    public static boolean check(String cardId, double amount, String currency) {
        UserSession session = by.st.priormobile.PriorMobileApp.getAppFromCompanion().getActiveSession();
        MBankCard card = session == null ? null : session.findCardById(cardId);
        return card != null && hasEnough(card, amount, Iso.getCodeByName(currency));
    }

    /**
     * @param numericCode ISO 4217 numeric code, e.g. "933"
     * @return true when the card's available amount in that currency covers the amount
     */
    public static boolean hasEnough(MBankCard card, double amount, String numericCode) {
        return getBalance(card, numericCode) >= amount;
    }

    /**
     * @param cardId   the object id of one of the session's cards
     * @param currency the currency's ISO name or numeric code, e.g. "BYN" or "933"
     * @return true when the card's available amount in that currency covers the amount; false without
     * such a card
     */
    /**
     * @param currency letter or numeric code of the amount's currency
     * @return true when the card covers the amount; false without a card
     */
    public static boolean hasEnoughMoney(MBankCard card, double amount, String currency) {
        return card != null && hasEnough(card, amount, Iso.getIsoByNameOrCode(currency).getCode());
    }

    public static boolean hasEnoughMoney(String cardId, double amount, String currency) {
        UserSession session = by.st.priormobile.PriorMobileApp.getAppFromCompanion().getActiveSession();
        MBankCard card = session != null ? session.getCardById(cardId) : null;
        Iso iso = Iso.getIsoByNameOrCode(currency);
        return card != null && iso != null && hasEnough(card, amount, iso.getCode());
    }

    /**
     * @param cardId the object id of one of the session's cards
     * @return true when the card's available amount in the currency covers the amount; false without
     * such a card
     */
    public static boolean isEnough(String cardId, double amount, Iso iso) {
        return iso != null && hasEnoughMoney(cardId, amount, iso.getCode());
    }

    /** Same as {@link #isEnough(String, double, Iso)}. */
    public static boolean hasEnoughMoney(String cardId, double amount, Iso iso) {
        return isEnough(cardId, amount, iso);
    }

    /** Same as {@link #isEnough(String, double, Iso)}. */
    public static boolean hasEnoughBalance(String cardId, double amount, Iso iso) {
        return isEnough(cardId, amount, iso);
    }

    /** Same as {@link #hasEnoughMoney(String, double, String)}. */
    public static boolean hasEnoughBalance(String cardId, double amount, String currency) {
        return hasEnoughMoney(cardId, amount, currency);
    }

    /**
     * @param numericCode ISO 4217 numeric code, e.g. "933"
     * @return the contract's balance in that currency, or 0 when the server sent no equivalent in it
     */
    public static double getValue(MBankContract contract, String numericCode) {
        Iso iso = Iso.getIsoByNameOrCode(contract.getCurrency());
        if (iso != null && iso.getCode().equals(numericCode)) {
            return contract.getBalance();
        }
        return equivalentIn(contract.getEquivalents2(), numericCode);
    }

    /**
     * The product's amounts in the other currencies the server sent, e.g. "120.00 USD / 110.00 EUR",
     * styled as one span; the equivalent in the product's own currency (getImageUrl()) is left out.
     *
     * @param styleRes a TextAppearance style for the whole text
     */
    public static CharSequence buildEquivalentsText(Context context, MBProduct product, int styleRes) {
        final Iso own = Iso.getIsoByName(product.getImageUrl());
        final StringBuilder text = new StringBuilder();
        final List<EquivalentBean> equivalents = product.getEquivalents();
        if (equivalents != null) {
            for (EquivalentBean equivalent : equivalents) {
                if (own != Iso.NO_ISO && String.valueOf(equivalent.currCode).equals(own.getCode())) {
                    continue;
                }
                if (text.length() > 0) {
                    text.append(" / ");
                }
                text.append(AmountFormatter.format(equivalent.getAmount(), equivalent.getCurrency()))
                        .append(' ')
                        .append(equivalent.getCurrency());
            }
        }
        return SpanFormatter.format(context, text, styleRes);
    }

    private static double equivalentIn(List<EquivalentBean> equivalents, String numericCode) {
        for (EquivalentBean equivalent : equivalents) {
            if (String.valueOf(equivalent.currCode).equals(numericCode)) {
                return equivalent.getAmount();
            }
        }
        return 0d;
    }

    /** Luhn check of a card number (see {@link CardNumberValidator#isValid(String)}). */
    public static boolean checkLuhn(String number) {
        return CardNumberValidator.isValid(number);
    }
}
