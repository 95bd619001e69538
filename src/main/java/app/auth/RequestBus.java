package app.auth;

import android.os.Handler;
import android.os.Looper;

import by.st.mbank_utils.exceptions.MBNetworkException;
import by.st.priormobile.beans.News;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import common.NewsCallback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * The app's request bus: sends {@link BaseRequest}s to the server named by the connection setting on background threads
 * and reports each outcome to its request on the main thread.
 */
public class RequestBus {

    private static final MediaType JSON = MediaType.get("application/json; charset=UTF-8");

    private final ConnectionParametersProvider connectionParametersProvider;
    private final TokenStorage tokenStorage;
    private final ExecutorService executor = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "request-bus");
        thread.setDaemon(true);
        return thread;
    });
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /** tokenStorage supplies the session token sent with each request; it may be null before any login support. */
    public RequestBus(ConnectionParametersProvider connectionParametersProvider, TokenStorage tokenStorage) {
        this.connectionParametersProvider = connectionParametersProvider;
        this.tokenStorage = tokenStorage;
    }

    /** Sends the request; its onStart runs first, then onSuccess or onError, all on the main thread. */
    public <T> void enqueue(final BaseRequest<T> request) {
        mainHandler.post(request::onStart);
        executor.execute(() -> run(request));
    }

    /** Same as {@link #enqueue}. */
    public <T> void execute(BaseRequest<T> request) {
        enqueue(request);
    }

    /** Same as {@link #enqueue}. */
    public <T> void schedule(BaseRequest<T> request) {
        enqueue(request);
    }

    /** Same as {@link #enqueue}: registering a request starts it. */
    public <T> void register(BaseRequest<T> request) {
        enqueue(request);
    }

    /** Sends a request again, with any headers added since, e.g. after a token confirmation. */
    public <T> void resend(BaseRequest<T> request) {
        enqueue(request);
    }

    /** Asks for the bank's news, newest first; no session is needed. */
    public void requestNews(NewsCallback callback) {
        ApiCalls.post(callback.context, "News/GetNews", BaseRequest.newJsonBody(),
                new TypeToken<BaseResponse<List<News>>>() {}.getType(), callback);
    }

    private <T> void run(final BaseRequest<T> request) {
        try {
            HttpResponse answer = send(request.getRequest());
            if (asksForToken(answer) && !NetworkRequestHelper.processResponse(request, answer).isSuccess()) {
                return; // the confirmation the answer asks for resends the request
            }
            final T result = request.parseResponse(answer);
            mainHandler.post(() -> request.onSuccess(result));
        } catch (final MBNetworkException e) {
            mainHandler.post(() -> request.onError(e));
        } catch (final RuntimeException | IOException e) {
            final MBNetworkException error = new MBNetworkException(MBNetworkException.UNKNOWN_ERROR, e.getMessage(), e);
            mainHandler.post(() -> request.onError(error));
        }
    }

    /** Sends one request and returns a successful answer; failed statuses and failed envelopes become MBNetworkException. */
    HttpResponse send(HttpRequest httpRequest) throws MBNetworkException {
        ConnectionParameters parameters = connectionParametersProvider.getConnectionParameters();
        if (parameters.getUrl() == null) {
            throw new MBNetworkException(MBNetworkException.UNKNOWN_ERROR, "No bank server address is set in the connection settings");
        }
        OkHttpClient client = ApiFactory.createClient(parameters, tokenStorage);
        Request.Builder builder = new Request.Builder().url(parameters.getUrl() + httpRequest.getPath());
        for (Map.Entry<String, String> header : httpRequest.getHeaders().entrySet()) {
            builder.header(header.getKey(), header.getValue());
        }
        if (HttpRequest.METHOD_GET.equals(httpRequest.getMethod())) {
            builder.get();
        } else {
            String body = httpRequest.getBody() == null ? "{}" : httpRequest.getBody();
            builder.post(RequestBody.create(JSON, body));
        }
        HttpResponse answer;
        try (Response response = client.newCall(builder.build()).execute()) {
            ResponseBody body = response.body();
            answer = new HttpResponse(response.code(), body == null ? null : body.bytes());
        } catch (IOException e) {
            throw new MBNetworkException(MBNetworkException.UNKNOWN_ERROR, e.getMessage(), e);
        }
        checkEnvelope(answer);
        return answer;
    }

    /** Whether the answer's envelope asks for a token confirmation ("token": true). */
    private static boolean asksForToken(HttpResponse answer) {
        try {
            JsonElement json = JsonParser.parseString(answer.getBody().asString());
            JsonElement token = json.isJsonObject() ? json.getAsJsonObject().get("token") : null;
            return token != null && token.isJsonPrimitive() && token.getAsJsonPrimitive().isBoolean() && token.getAsBoolean();
        } catch (JsonParseException e) {
            return false;
        }
    }

    /** A failed HTTP status, or an envelope with "success": false, ends the request with the server's code and text. */
    private static void checkEnvelope(HttpResponse answer) throws MBNetworkException {
        JsonObject envelope = null;
        try {
            JsonElement json = JsonParser.parseString(answer.getBody().asString());
            if (json.isJsonObject()) {
                envelope = json.getAsJsonObject();
            }
        } catch (JsonParseException ignored) {
            // a body that is not JSON has no envelope
        }
        boolean failed = !answer.isSuccessful();
        if (envelope != null && envelope.has("success") && envelope.get("success").isJsonPrimitive()) {
            failed |= !envelope.get("success").getAsBoolean();
        }
        if (!failed) {
            return;
        }
        int code = answer.getCode();
        String message = null;
        if (envelope != null) {
            if (envelope.has("internalErrorCode") && envelope.get("internalErrorCode").isJsonPrimitive()) {
                code = envelope.get("internalErrorCode").getAsInt();
            }
            if (envelope.has("errorMessage") && envelope.get("errorMessage").isJsonPrimitive()) {
                message = envelope.get("errorMessage").getAsString();
            }
        }
        throw new MBNetworkException(code, message);
    }
}
