/*
 * The constructor builds a POST to Cards/SetMainCard whose JSON body carries the card id and, when
 * a session is active, its session id. parseResponse turns the answer into a Boolean. onSuccess
 * then either shows an error toast or reloads the accounts through CardLoader. After a reload it
 * stores them in the active session and notifies the product cache and the event bus. A failure of
 * the request itself goes to onError.
 */
package app.auth;

import android.content.Context;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

import by.st.mbank_utils.exceptions.MBNetworkException;
import by.st.priormobile.PriorMobileApp;
import by.st.priormobile.R;

/**
 * Makes a card the user's main card. On success the products are loaded again, so every screen shows the
 * new main card, and the card screens are told that a card changed.
 */
public class SetMainCardJob extends BaseRequest<Boolean> {

    public static final String PATH_SET_MAIN_CARD = "Cards/SetMainCard";

    public SetMainCardJob(Object requester, Context context, String cardId) {
        super(context, BaseRequest.postRequest(PATH_SET_MAIN_CARD, body(cardId)).build());
    }

    private static String body(String cardId) {
        JSONObject body = BaseRequest.newJsonBody();
        try {
            UserSession session = PriorMobileApp.getAppFromCompanion().getActiveSession();
            // With no active session the body carries only the card id.
            if (session != null) {
                body.put("sessionId", session.getSessionId());
            }
            body.put("cardId", cardId);
        } catch (JSONException e) {
            // A failed put is only logged, so the body may go out without the keys after it.
            ErrorLogger.log(e);
        }
        return body.toString();
    }

    @Override
    public Boolean parseResponse(HttpResponse response) throws MBNetworkException {
        Boolean done = parseBoolean(response);
        // A response with no boolean in it counts as success.
        return done != null ? done : Boolean.TRUE;
    }

    @Override
    public void onSuccess(Boolean result) {
        // An explicit false reaches this branch, and nothing is reloaded then.
        if (result == null || !result) {
            Toast.makeText(getHost(), R.string.setting_main_card_error, Toast.LENGTH_SHORT).show();
            return;
        }
        CardLoader.loadAccounts(getHost(), new ResultCallback<ProductsInfo>() {
            @Override
            public void onSuccess(ProductsInfo products) {
                UserSession session = PriorMobileApp.getAppFromCompanion().getActiveSession();
                if (session != null && products != null) {
                    session.setProducts(products);
                }
                ProductCacheUtils.notifyProductsUpdated(getHost());
                PriorMobileApp.getAppFromCompanion().getDependencies().post(new ProductUpdatedEvent(1));
            }

            @Override
            public void onError(MBNetworkException exception) {
                // A failed reload still notifies the cache listeners, though the session keeps its
                // old products.
                ProductCacheUtils.notifyProductsUpdated(getHost());
            }
        });
    }

    @Override
    public void onError(MBNetworkException error) {
        // Hosts that are not a BaseActivity get no error shown.
        if (getHost() instanceof BaseActivity) {
            ((BaseActivity) getHost()).showError(error);
        }
    }
}
