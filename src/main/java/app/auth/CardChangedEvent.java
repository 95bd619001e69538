package app.auth;

/**
 * Posted when a card's state (e.g. its lock status) was changed, so screens showing it reload.
 */
public class CardChangedEvent {

    private final int productType;

    /**
     * @param productType 1 for a card
     */
    public CardChangedEvent(int productType) {
        this.productType = productType;
    }

    public int getProductType() {
        return productType;
    }
}
