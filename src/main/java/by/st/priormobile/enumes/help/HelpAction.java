/*
 * Ties each help topic to an icon drawable, a string resource for its title and the web page
 * address that holds its text. Every constant carries all three values, fixed at construction, and
 * exposes them both as public final fields and through getters that return the same values.
 */
package by.st.priormobile.enumes.help;

import by.st.priormobile.R;

public enum HelpAction {
    REGISTRATION(R.drawable.ic_register, R.string.help_registration, "https://www.bank.example/mobile_apps/help_registration"),
    ENTER(R.drawable.ic_help_enter, R.string.help_enter, "https://www.bank.example/mobile_apps/help_sign-up"),
    SECRET_PARAMS(R.drawable.ic_help_key, R.string.help_secret_params, "https://www.bank.example/mobile_apps/help_confidential"),
    CARDS_PRODUCTS(R.drawable.ic_wallet, R.string.help_cards_and_products, "https://www.bank.example/mobile_apps/help_cards-agreements"),
    PAYMENTS(R.drawable.ic_payments, R.string.help_payments, "https://www.bank.example/mobile_apps/help_payments"),
    HISTORY(R.drawable.ic_history, R.string.help_history, "https://www.bank.example/mobile_apps/help_payments-history"),
    DASHBOARD(R.drawable.ic_help_dashboard, R.string.help_dashboard, "https://www.bank.example/mobile_apps/help_destop"),
    TECH_REQ(R.drawable.ic_help_tech_dock, R.string.help_technic, "https://www.bank.example/mobile_apps/help_specification"),
    SECURITY(R.drawable.ic_help_security, R.string.help_security, "https://www.bank.example/mobile_apps/help_security");

    public final int drawableRes;
    public final int stringRes;
    /**
     * Absolute address of the topic's page; each constant has its own, so no two topics share a
     * page.
     */
    public final String webUrl;

    /**
     * Values are stored as given; the resource ids are not checked here.
     */
    HelpAction(int drawableRes, int stringRes, String webUrl) {
        this.drawableRes = drawableRes;
        this.stringRes = stringRes;
        this.webUrl = webUrl;
    }

    public int getDrawableRes() {
        return drawableRes;
    }

    public int getStringRes() {
        return stringRes;
    }

    public String getWebUrl() {
        return webUrl;
    }
}
