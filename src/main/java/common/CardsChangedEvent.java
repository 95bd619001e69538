package common;

import java.util.List;

import selmenix.MBankCard;

/**
 * Posted when the user's cards were changed as a whole, e.g. put in a new order.
 */
public class CardsChangedEvent {

    private final List<MBankCard> cards;

    public CardsChangedEvent(List<MBankCard> cards) {
        this.cards = cards;
    }

    /** The cards in their new order. */
    public List<MBankCard> getCards() {
        return cards;
    }
}
