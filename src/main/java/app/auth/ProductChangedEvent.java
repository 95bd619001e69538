package app.auth;

/**
 * Posted when the user changed a product's settings (name, color, main card), so lists showing it reload:
 * it is a {@link ProductInfoUpdatedEvent}, which the product views and the home products module reload on.
 */
public class ProductChangedEvent extends ProductInfoUpdatedEvent {

    private final String productId;

    /**
     * @param productType 1 for a card, 2 for a deposit, 3 for a credit
     */
    public ProductChangedEvent(int productType) {
        this(productType, null);
    }

    public ProductChangedEvent(int productType, String productId) {
        super(productType);
        this.productId = productId;
    }

    /** The changed product's object id; null when the event is about the type's list as a whole. */
    public String getProductId() {
        return productId;
    }
}
