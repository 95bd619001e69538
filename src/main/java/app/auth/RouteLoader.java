/*
 * Loads the bank's service points near a position, and the lists of service point kinds and used
 * currencies that the geo filter offers. Each public method builds a JSON body and the Gson type
 * of its answer, then passes both to load. That method enqueues an anonymous BaseRequest on the
 * app's bus registry. The request's parseResponse unwraps the envelope's list, and its onSuccess
 * and onError forward the list or the failure to the caller's CardListCallback.
 */
package app.auth;

import android.content.Context;

import by.st.mbank_utils.exceptions.MBNetworkException;
import by.st.priormobile.PriorMobileApp;
import by.st.priormobile.network.beans.geo.filter.GeoObjectType;
import by.st.priormobile.network.beans.geo.filter.GeoObjectUsedCurrency;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import selmenix.MBankGeoObject;

/**
 * Loads the bank's service points (ATMs, branches, payment points) and the geo filter's options;
 * the service points need no session.
 */
public final class RouteLoader {

    /** Service points near a position, nearest first. */
    public static final String PATH_NEARBY = "Geo/GetNearbyObjects";
    /** The kinds of service points, for the filter. */
    public static final String PATH_OBJECT_TYPES = "Geo/GetObjectTypes";
    /** The currencies the service points serve, for the filter. */
    public static final String PATH_USED_CURRENCIES = "Geo/GetUsedCurrencies";

    /**
     * Only static methods are used; no instance is ever made.
     */
    private RouteLoader() {
    }

    /**
     * The position goes into the body as "lat" and "lon" next to the base fields from newJsonBody.
     */
    public static void loadNearby(Context context, double latitude, double longitude, CardListCallback<MBankGeoObject> callback) {
        JSONObject body = BaseRequest.newJsonBody();
        // A JSONException is only logged, and the request is still sent with whatever fields were
        // already put.
        try {
            body.put("lat", latitude);
            body.put("lon", longitude);
        } catch (JSONException e) {
            ErrorLogger.log(e);
        }
        load(context, PATH_NEARBY, body, new TypeToken<BaseResponse<List<MBankGeoObject>>>() {}.getType(), callback);
    }

    public static void loadObjectTypes(Context context, CardListCallback<GeoObjectType> callback) {
        load(context, PATH_OBJECT_TYPES, BaseRequest.newJsonBody(),
                new TypeToken<BaseResponse<List<GeoObjectType>>>() {}.getType(), callback);
    }

    public static void loadUsedCurrencies(Context context, CardListCallback<GeoObjectUsedCurrency> callback) {
        load(context, PATH_USED_CURRENCIES, BaseRequest.newJsonBody(),
                new TypeToken<BaseResponse<List<GeoObjectUsedCurrency>>>() {}.getType(), callback);
    }

    /**
     * The concrete Type is built by each caller and passed in, because a TypeToken made inside
     * this generic method would capture only the type variable T.
     */
    private static <T> void load(Context context, String path, JSONObject body, final Type type,
                                 final CardListCallback<T> callback) {
        PriorMobileApp.getAppFromCompanion().getBusRegistry().enqueue(
                new BaseRequest<List<T>>(context, BaseRequest.postRequest(path, body.toString()).build()) {
                    @Override
                    public List<T> parseResponse(HttpResponse response) throws MBNetworkException {
                        BaseResponse<List<T>> envelope = parseJsonResponse(response, type);
                        // A missing envelope or payload becomes an empty list, so the callback
                        // gets an empty result instead of null.
                        return envelope == null || envelope.getPayload() == null
                                ? new ArrayList<T>() : envelope.getPayload();
                    }

                    @Override
                    public void onSuccess(List<T> result) {
                        callback.onLoaded(result);
                    }

                    // Envelope failures and transport failures both arrive here as
                    // MBNetworkException and are handed on unchanged.
                    @Override
                    public void onError(MBNetworkException error) {
                        callback.onError(error);
                    }
                });
    }
}
