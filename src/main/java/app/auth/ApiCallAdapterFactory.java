/*
 * Serves Retrofit methods declared to return ApiCall or Single. For each such method it captures
 * the type argument and the ErrorMapping type once, then wraps every call of that method in an
 * ApiCall.
 */
package app.auth;

import com.google.gson.Gson;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import io.reactivex.Single;
import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Retrofit;

/**
 * Lets Retrofit API methods return {@link ApiCall} (or a plain Single), reading {@link ErrorMapping} from the method.
 */
public final class ApiCallAdapterFactory extends CallAdapter.Factory {

    private final Gson gson;

    public ApiCallAdapterFactory(Gson gson) {
        this.gson = gson;
    }

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        Class<?> raw = getRawType(returnType);
        // Returning null lets Retrofit try its next adapter factory for other return types.
        if (raw != ApiCall.class && raw != Single.class) {
            return null;
        }
        if (!(returnType instanceof ParameterizedType)) {
            // A raw Single or ApiCall without a type argument fails when the service method is
            // first resolved.
            throw new IllegalStateException(raw.getSimpleName() + " return type must name its result type");
        }
        // For example, Single<Account> gives Account, which the converter decodes the body into.
        Type responseType = getParameterUpperBound(0, (ParameterizedType) returnType);
        Class<?> errorType = null;
        for (Annotation annotation : annotations) {
            // With no ErrorMapping, errorType stays null, and failed statuses yield only
            // MBNetworkException.
            if (annotation instanceof ErrorMapping) {
                errorType = ((ErrorMapping) annotation).type();
            }
        }
        return new Adapter<>(responseType, errorType, gson);
    }

    private static final class Adapter<T> implements CallAdapter<T, ApiCall<T>> {
        private final Type responseType;
        private final Class<?> errorType;
        private final Gson gson;

        Adapter(Type responseType, Class<?> errorType, Gson gson) {
            this.responseType = responseType;
            this.errorType = errorType;
            this.gson = gson;
        }

        @Override
        public Type responseType() {
            return responseType;
        }

        @Override
        public ApiCall<T> adapt(Call<T> call) {
            return new ApiCall<>(call, errorType, gson);
        }
    }
}
