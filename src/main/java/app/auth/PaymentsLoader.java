/*
 * Posts the session's request for autopayments due between two dates and hands the parsed list to
 * a card-list callback. Both dates are formatted with the API date format. The reply is read as a
 * list inside the common response envelope.
 */
package app.auth;

import android.content.Context;

import by.st.mbank_utils.exceptions.MBNetworkException;

import com.google.gson.reflect.TypeToken;

import org.json.JSONObject;

import java.util.Date;
import java.util.List;

/**
 * Loads the autopayments due between two dates, for the autopayment calendar.
 */
public class PaymentsLoader {

    public static final String PATH = "AutoPayments/GetAutoPaymentsByPeriod";

    public static void load(Context context, Date start, Date end, final CardListCallback<AutoPayment> callback) {
        JSONObject body = ApiCalls.sessionBody();
        ApiCalls.put(body, "dateFrom", DateFormatUtils.format(start, ApiFactory.DATE_FORMAT));
        ApiCalls.put(body, "dateTo", DateFormatUtils.format(end, ApiFactory.DATE_FORMAT));
        ApiCalls.post(context, PATH, body, new TypeToken<BaseResponse<List<AutoPayment>>>() {}.getType(),
                new ResultCallback<List<AutoPayment>>() {
                    // This inner callback passes success and error unchanged to the caller's
                    // CardListCallback, since the post call takes a ResultCallback.
                    @Override
                    public void onSuccess(List<AutoPayment> result) {
                        callback.onSuccess(result);
                    }

                    @Override
                    public void onError(MBNetworkException exception) {
                        callback.onError(exception);
                    }
                });
    }
}
