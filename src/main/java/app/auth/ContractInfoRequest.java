package app.auth;

/**
 * Reports to analytics that the details of a card (its account, IBAN and SMS settings) were opened.
 */
public class ContractInfoRequest {

    private final boolean special;

    /**
     * @param special whether the card is one of the special kinds (virtual or funding cards) reported apart
     */
    public ContractInfoRequest(boolean special) {
        this.special = special;
    }

    public void execute() {
        new CardAnalyticsEvents(special).reportSuccessOpenDetails();
    }
}
