package common;

import by.welvanix.analytics.AnalyticsUISources;

/** The card orders menu was tapped in the product orders menu ("ProductOrders_cardMenu"). */
public class CardMenuEvent extends AnalyticsEvent {

    public CardMenuEvent(AnalyticsUISources source) {
        super(source, "cardMenu");
    }
}
