/*
 * Lists the kinds of home-screen module, each paired with a string resource for its name.
 * ModuleRates reports its type as RATES.ordinal(), so changing the order of the constants changes
 * those numbers.
 */
package by.st.priormobile.modules;

import by.st.priormobile.R;

public enum ModuleType {

    PRODUCT_SHOWCASE (R.string.module_name_showcase),
    PRODUCTS (R.string.module_name_products),
    FEED_EVENTS (R.string.module_name_feed_events),
    FAST_PAYMENTS (R.string.module_name_fast_payments),
    RATES (R.string.module_name_rates),
    PRODUCTS_FULL (R.string.module_name_products_full),
    FINANCE (R.string.module_name_finance);

    public final int moduleNameId;

    private ModuleType(int moduleNameId) {
        this.moduleNameId = moduleNameId;
    }

    public int getModuleNameId() {
        return this.moduleNameId;
    }

}
