package app.auth;

import java.util.ArrayList;
import java.util.List;

import by.st.mbank_utils.exceptions.MBNetworkException;
import selmenix.MBankCard;

/**
 * Posted on the event bus when the user's cards have been loaded (or their load failed), so the screens
 * showing cards show them. An event already handled by the screen that asked for the load is marked
 * consumed.
 */
public class CardsLoadedEvent {

    private final List<MBankCard> cards;
    private final MBNetworkException error;
    private final boolean consumed;

    public CardsLoadedEvent(List<MBankCard> cards, MBNetworkException error, boolean consumed) {
        this.cards = cards != null ? cards : new ArrayList<>();
        this.error = error;
        this.consumed = consumed;
    }

    public List<MBankCard> getCards() {
        return cards;
    }

    /** @return the load's error, or null when the cards were loaded */
    public MBNetworkException getError() {
        return error;
    }

    public boolean isConsumed() {
        return consumed;
    }
}
