/*
 * Adapts one Retrofit call to RxJava: each subscriber gets a fresh clone of the call, run
 * synchronously on the subscribing thread, and disposing cancels that clone. A 2xx answer with a
 * body is emitted as the result. Any other answer becomes an error, and toError turns a failed
 * status into an error object, decoding its body when an error type is set.
 */
package app.auth;

import by.st.mbank_utils.exceptions.MBNetworkException;
import by.welvanix.data.response.PriorApiException;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.exceptions.Exceptions;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Response;

/**
 * One call of a Retrofit API method as a Single: each subscription runs the HTTP exchange on the subscribing
 * thread and emits the decoded body, or fails with MBNetworkException (no answer, empty answer) or, for a failed
 * HTTP status on a method with {@link ErrorMapping}, with PriorApiException carrying the decoded error body.
 */
public final class ApiCall<T> extends Single<T> {

    private final Call<T> call;
    private final Class<?> errorType;
    private final Gson gson;

    ApiCall(Call<T> call, Class<?> errorType, Gson gson) {
        this.call = call;
        this.errorType = errorType;
        this.gson = gson;
    }

    @Override
    protected void subscribeActual(SingleObserver<? super T> observer) {
        // A Retrofit call runs once, so every subscription works on its own copy.
        final Call<T> exchange = call.clone();
        // Disposing cancels the exchange, which can make a blocking execute throw. The isDisposed
        // checks below then drop that error instead of reporting it.
        Disposable disposable = Disposables.fromAction(exchange::cancel);
        observer.onSubscribe(disposable);
        // The observer may dispose inside onSubscribe; in that case no request is sent.
        if (disposable.isDisposed()) {
            return;
        }
        T value;
        try {
            value = execute(exchange);
        } catch (Throwable t) {
            // Fatal errors such as OutOfMemoryError are rethrown, not delivered to onError.
            Exceptions.throwIfFatal(t);
            if (!disposable.isDisposed()) {
                observer.onError(t);
            }
            return;
        }
        if (!disposable.isDisposed()) {
            observer.onSuccess(value);
        }
    }

    private T execute(Call<T> exchange) throws Exception {
        Response<T> response;
        try {
            response = exchange.execute();
        } catch (IOException e) {
            // Connection failures, timeouts and cancels all arrive as IOException and are wrapped
            // with UNKNOWN_ERROR instead of an HTTP code.
            throw new MBNetworkException(MBNetworkException.UNKNOWN_ERROR, e.getMessage(), e);
        }
        if (!response.isSuccessful()) {
            throw toError(response);
        }
        T body = response.body();
        if (body == null) {
            // A successful status with no body, for example a 204, still fails and keeps that
            // status code.
            throw new MBNetworkException(response.code(), "Empty answer from " + exchange.request().url());
        }
        return body;
    }

    /**
     * This method can itself throw IOException while reading the error body, and that exception
     * reaches onError unwrapped. For example, a 400 answer with
     * {"errorMessage":"Limit","internalErrorCode":17} gives a PriorApiException with "Limit" and
     * 17, and the plain HTTP error attached as its cause.
     */
    private Exception toError(Response<T> response) throws IOException {
        MBNetworkException httpError = new MBNetworkException(response.code(), response.message());
        ResponseBody errorBody = response.errorBody();
        // The body can be read only once, so its text is kept for both decodings below.
        String text = errorBody == null ? "" : errorBody.string();
        if (errorType == null || text.isEmpty()) {
            return httpError;
        }
        try {
            JsonElement json = JsonParser.parseString(text);
            Object data = gson.fromJson(json, errorType);
            String message = response.message();
            Integer code = response.code();
            if (json.isJsonObject()) {
                JsonObject object = json.getAsJsonObject();
                if (object.has("errorMessage") && !object.get("errorMessage").isJsonNull()) {
                    message = object.get("errorMessage").getAsString();
                }
                if (object.has("internalErrorCode") && !object.get("internalErrorCode").isJsonNull()) {
                    code = object.get("internalErrorCode").getAsInt();
                }
            }
            return new PriorApiException(data, message, code, httpError);
        } catch (RuntimeException notJson) {
            return httpError;
        }
    }
}
