package app.auth;

/**
 * A limit as it comes in the card's limit list ({@link CardLimits}).
 */
public class CardLimit extends LimitInfo {

    @Override
    public CardLimit clone() {
        return (CardLimit) super.clone();
    }
}
