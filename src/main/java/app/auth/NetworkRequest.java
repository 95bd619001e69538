package app.auth;

import android.content.Context;

import java.lang.reflect.Type;

import by.st.mbank_utils.exceptions.MBNetworkException;

/**
 * Request whose answer is the usual envelope: the envelope's payload goes to
 * {@link #handleResult(Object)} and any failure to {@link #handleError(MBNetworkException)}.
 */
public abstract class NetworkRequest<T> extends BaseRequest<T> implements RequestHandle {

    private volatile boolean cancelled;

    protected NetworkRequest(Context context, HttpRequest request) {
        super(context, request);
    }

    public abstract void handleResult(T payload);

    public abstract void handleError(MBNetworkException e);

    /** Drops the answer: neither {@link #handleResult(Object)} nor {@link #handleError(MBNetworkException)} is called. */
    @Override
    public void cancel() {
        cancelled = true;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    @Override
    public void onSuccess(T result) {
        if (!cancelled) {
            handleResult(result);
        }
    }

    @Override
    public void onError(MBNetworkException error) {
        if (!cancelled) {
            handleError(error);
        }
    }

    /**
     * Reads the envelope of the given type and returns its payload; an answer without a payload is
     * an error.
     */
    protected T parsePayload(HttpResponse response, Type envelopeType) throws MBNetworkException {
        BaseResponse<T> envelope = parseBody(response, envelopeType);
        if (envelope == null || envelope.getPayload() == null) {
            throw new MBNetworkException(MBNetworkException.UNKNOWN_ERROR, "The answer holds no result");
        }
        return envelope.getPayload();
    }

    /**
     * Builds the POST request of the given path: the session id and the given fields, as name,
     * value pairs.
     */
    public static HttpRequest post(String path, Object... fields) {
        org.json.JSONObject body = ApiCalls.sessionBody();
        for (int i = 0; i + 1 < fields.length; i += 2) {
            ApiCalls.put(body, (String) fields[i], fields[i + 1] == null ? org.json.JSONObject.NULL : fields[i + 1]);
        }
        return postRequest(path, body.toString()).build();
    }
}
