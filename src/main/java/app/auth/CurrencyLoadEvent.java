/*
 * Carries the result of a currency-rates load: either the rates, with a null error passed up, or a
 * network exception with no rates.
 */
package app.auth;

import by.st.mbank_utils.exceptions.MBNetworkException;

public class CurrencyLoadEvent extends NetworkResult {
    public CurrencyRates response;

    public CurrencyLoadEvent(CurrencyRates response) {
        super(null);
        this.response = response;
    }

    public CurrencyRates getResponse() {
        return response;
    }

    public CurrencyLoadEvent(MBNetworkException error) {
        super(error);
    }

}
