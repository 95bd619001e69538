package app.auth;

/**
 * Posted when a card's data changed on a card screen (status, PIN unlock), so product lists reload it.
 */
public class CardUpdateEvent {

    private final boolean reload;

    public CardUpdateEvent(boolean reload) {
        this.reload = reload;
    }

    /** @return true when the cards are to be loaded from the server anew */
    public boolean shouldReload() {
        return reload;
    }
}
