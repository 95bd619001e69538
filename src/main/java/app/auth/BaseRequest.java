package app.auth;

import android.content.Context;

import by.st.mbank_utils.exceptions.MBNetworkException;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import org.json.JSONObject;

import java.lang.reflect.Type;

/**
 * A bank API request run by the {@link RequestBus}: holds the HTTP request, turns the answer into T and hears the outcome
 * (onStart, then onSuccess or onError) on the main thread.
 */
public abstract class BaseRequest<T> {

    /** Posted on the app's event bus when a request brings new data, e.g. a loaded session. */
    public static class Event {
        private final Object data;

        public Event(Object data) {
            this.data = data;
        }

        public Object getData() {
            return data;
        }
    }

    private final Context host;
    private final HttpRequest request;

    protected BaseRequest(Context context, HttpRequest request) {
        this.host = context;
        this.request = request;
    }

    /** The context (screen) the request was made from. */
    public Context getHost() {
        return host;
    }

    public HttpRequest getRequest() {
        return request;
    }

    public void addHeader(String name, String value) {
        request.addHeader(name, value);
    }

    /** Turns a successful answer (HTTP 2xx, envelope not marked failed) into the result. */
    public abstract T parseResponse(HttpResponse response) throws MBNetworkException;

    public void onStart() {
    }

    public void onSuccess(T result) {
    }

    public void onError(MBNetworkException error) {
    }

    /** Reports a failure to the request as if the bus had met it. */
    public static void deliverError(BaseRequest<?> request, MBNetworkException error) {
        request.onError(error);
    }

    public static JSONObject newJsonBody() {
        return new JSONObject();
    }

    public static JSONObject createRequestBody() {
        return newJsonBody();
    }

    /** POST of a JSON body to a path under the API base URL. */
    public static HttpRequest.Builder postRequest(String path, String jsonBody) {
        return new HttpRequest.Builder(path).post(jsonBody);
    }

    public static HttpRequest.Builder newRequestBuilder(String path, String jsonBody) {
        return postRequest(path, jsonBody);
    }

    public static HttpRequest.Builder getJSONPostRequestBuilder(String path, String jsonBody) {
        return postRequest(path, jsonBody);
    }

    /** Reads the whole answer as the given type (the envelope, usually). */
    protected <R> R parseBody(HttpResponse response, Type type) throws MBNetworkException {
        try {
            return ApiFactory.getGson().fromJson(response.getBody().asString(), type);
        } catch (JsonParseException e) {
            throw new MBNetworkException(response.getCode(), "Unreadable answer: " + e.getMessage(), e);
        }
    }

    /** Reads the whole answer as the envelope of this request's result type. */
    protected BaseResponse<T> parseJsonResponse(HttpResponse response, Type type) throws MBNetworkException {
        return parseBody(response, type);
    }

    /** The envelope's "result" as a boolean; null when the answer has none. */
    protected Boolean parseBoolean(HttpResponse response) {
        try {
            JsonElement json = JsonParser.parseString(response.getBody().asString());
            if (json.isJsonObject()) {
                JsonObject object = json.getAsJsonObject();
                JsonElement result = object.get("result");
                if (result != null && result.isJsonPrimitive() && result.getAsJsonPrimitive().isBoolean()) {
                    return result.getAsBoolean();
                }
            }
        } catch (JsonParseException ignored) {
            // not JSON: no boolean
        }
        return null;
    }
}
