package app.auth;

import android.content.Context;

import com.google.gson.reflect.TypeToken;

import by.st.mbank_utils.exceptions.MBNetworkException;

import by.st.priormobile.beans.payment.CurrencyRateBean;

/**
 * Rate of converting an amount from one currency (numeric code) to another; paymentCurrency tells that the amount is given in the target currency.
 */
public abstract class CurrencyRateRequest extends NetworkRequest<CurrencyRateBean> {

    public static final String PATH = "Rates/GetConversionRate";

    public CurrencyRateRequest(Context context, int avCurrencyId, int ownCurrencyId, double amount, boolean paymentCurrency) {
        super(context, post(PATH, "currencyFrom", avCurrencyId, "currencyTo", ownCurrencyId, "amount", amount, "paymentCurrency", paymentCurrency));
    }

    @Override
    public CurrencyRateBean parseResponse(HttpResponse response) throws MBNetworkException {
        return parsePayload(response, new TypeToken<BaseResponse<CurrencyRateBean>>() {}.getType());
    }
}
