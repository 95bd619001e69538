package app.auth;

/**
 * Posted when one of the user's products changed as a whole (e.g. another card became the main one).
 */
public class ProductEvent {

    private final int productType;

    /**
     * @param productType 1 for a card, 2 for a deposit, 3 for a credit
     */
    public ProductEvent(int productType) {
        this.productType = productType;
    }

    public int getProductType() {
        return productType;
    }
}
