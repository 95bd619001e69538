package app.auth;

/**
 * Posted when the stored information of a product has changed; the type tells which products to
 * reload (1 cards, otherwise contracts).
 */
public class ProductInfoUpdatedEvent {

    private final int productType;

    public ProductInfoUpdatedEvent(int productType) {
        this.productType = productType;
    }

    public int getProductType() {
        return productType;
    }
}
