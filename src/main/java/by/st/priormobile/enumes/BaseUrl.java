/*
 * Enumerates the server endpoints the app can connect to, each with an id, a label resource, a
 * base URL and flags for accepting any certificate and allowing a proxy; getUrlById resolves a
 * stored id, and compareToConnectionParameters checks saved parameters against a constant.
 */
package by.st.priormobile.enumes;

import by.st.priormobile.PriorMobileApp;
import by.st.priormobile.R;

import app.auth.AppModeUtils;
import app.auth.ConnectionParameters;

public enum BaseUrl {
    PROD(0, R.string.url_prod, "https://www.bank.example/api3/api/", false, false),
    PRE_PROD(1, R.string.url_pre_prod, "https://172.31.84.28/api30/api/", true, false),
    TEST_BANK(2, R.string.url_test_bank, "http://10.100.44.135/api30-test/api/", true, true),
    NIGHTLY_BANK(3, R.string.url_nightly_bank, "http://10.100.44.135/api30/api/", true, true);

    public int id, stringRes;
    public String url;
    public boolean trustAll;
    public boolean proxy;

    BaseUrl(int id, int stringRes, String url, boolean trustAll, boolean proxy) {
        this.id = id;
        this.stringRes = stringRes;
        this.url = url;
        this.trustAll = trustAll;
        this.proxy = proxy;
    }

    public int getId() {
        return id;
    }

    public static BaseUrl getUrlById(int id) {
        for (BaseUrl baseUrl : BaseUrl.values()) {
            if (baseUrl.getId() == id) {
                return baseUrl;
            }
        }
        // An unknown id falls back to the first constant, PROD, instead of returning null.
        return BaseUrl.values()[0];
    }

    public int getStringRes() {
        return stringRes;
    }

    public String getUrl() {
        return url;
    }

    public boolean isTrustAll() {
        // In developer mode this returns true for every constant, whatever its stored flag;
        // isProxyAllowed below works the same way.
        return AppModeUtils.isDeveloperMode(PriorMobileApp.getAppFromCompanion()) || trustAll;
    }

    public boolean isProxyAllowed() {
        return AppModeUtils.isDeveloperMode(PriorMobileApp.getAppFromCompanion()) || proxy;
    }

    public boolean compareToConnectionParameters(ConnectionParameters connectionParameters) {
        // Compares the raw fields, not the developer-mode getters, so the result ignores the app
        // mode.
        return url.equals(connectionParameters.getUrl())
                && proxy == connectionParameters.isProxy()
                && trustAll == connectionParameters.isTrustAll();
    }
}
