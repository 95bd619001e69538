package app.auth;

import selmenix.MBankCard;

/**
 * A card a CRM form lets the client choose: its object id and the name shown.
 */
public class Card {

    public final String id;
    public final String name;

    public Card(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public static Card of(MBankCard card) {
        return new Card(card.getSubtitle(), card.getName());
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
