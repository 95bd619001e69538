package app.auth;

/**
 * Posted when a card's state (e.g. its lock status) was changed, so screens showing it reload: it is a
 * {@link ProductUpdatedEvent}, which the card screen reloads on.
 */
public class CardChangedEvent extends ProductUpdatedEvent {

    /**
     * @param productType 1 for a card
     */
    public CardChangedEvent(int productType) {
        super(productType);
    }

    public int getProductType() {
        return getType();
    }
}
