package app.auth;

import java.util.ArrayList;
import java.util.List;

/**
 * Posted when the balances of some cards were loaded again, so views showing those cards copy the
 * new values from the session.
 */
public class BalanceCardUpdatedEvent {

    private final List<String> cardIds;

    /**
     * @param cardIds object ids of the updated cards
     */
    public BalanceCardUpdatedEvent(List<String> cardIds) {
        this.cardIds = cardIds == null ? new ArrayList<String>() : new ArrayList<>(cardIds);
    }

    public List<String> getCardIds() {
        return cardIds;
    }
}
