package common;

import by.welvanix.analytics.AnalyticsUISources;

/** The loan orders menu was tapped in the product orders menu ("ProductOrders_loanMenu"). */
public class LoanMenuEvent extends AnalyticsEvent {

    public LoanMenuEvent(AnalyticsUISources source) {
        super(source, "loanMenu");
    }
}
