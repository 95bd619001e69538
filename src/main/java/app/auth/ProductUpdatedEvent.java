package app.auth;

/**
 * Posted when one of the user's products changed on the bank's side; the type tells which kind
 * (1 cards, 2 deposits, 3 credits).
 */
public class ProductUpdatedEvent {

    private final int type;

    public ProductUpdatedEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
