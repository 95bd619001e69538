package common;

import by.welvanix.analytics.AnalyticsUISources;

/** The deposit orders menu was tapped in the product orders menu ("ProductOrders_depositMenu"). */
public class DepositMenuEvent extends AnalyticsEvent {

    public DepositMenuEvent(AnalyticsUISources source) {
        super(source, "depositMenu");
    }
}
