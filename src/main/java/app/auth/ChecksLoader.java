package app.auth;

import android.content.Context;

import com.google.gson.reflect.TypeToken;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Date;
import java.util.List;

/**
 * Loads the payment checks (receipts) made with the given cards in a period.
 */
public class ChecksLoader {

    public static final String PATH = "Payments/GetChecks";

    /**
     * @param cardIds object ids of the cards
     * @param login   login of the signed-in user
     * @param nextPage true when the request asks for the next page of a list already shown
     * @param tag     name of the asking screen, for the log
     */
    public static void loadChecks(Context context, List<String> cardIds, Date dateFrom, Date dateTo, String login,
                                  boolean nextPage, final ResultCallback<List<HistoryItem>> callback, String tag) {
        JSONObject body = ApiCalls.sessionBody();
        ApiCalls.put(body, "login", login);
        ApiCalls.put(body, "cardIds", new JSONArray(cardIds));
        if (dateFrom != null) {
            ApiCalls.put(body, "dateFrom", DateFormatUtils.format(dateFrom, ApiFactory.DATE_FORMAT));
        }
        if (dateTo != null) {
            ApiCalls.put(body, "dateTo", DateFormatUtils.format(dateTo, ApiFactory.DATE_FORMAT));
        }
        ApiCalls.put(body, "nextPage", nextPage);
        ApiCalls.post(context, PATH, body, new TypeToken<BaseResponse<List<HistoryItem>>>() {}.getType(), callback);
    }
}
