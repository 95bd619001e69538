package common;

import app.auth.AnalyticsBase;
import by.welvanix.analytics.AnalyticsUISources;

/**
 * Analytics of the product orders menu: the menu is opened ("ProductOrders_open"); the kinds of
 * menu taps are its subclasses.
 */
public class AnalyticsEvent extends AnalyticsBase {

    private final String action;

    public AnalyticsEvent(AnalyticsUISources source) {
        this(source, "open");
    }

    protected AnalyticsEvent(AnalyticsUISources source, String action) {
        super(source);
        this.action = action;
    }

    @Override
    public String getCategory() {
        return "ProductOrders";
    }

    public void track() {
        logEvent(action);
    }
}
