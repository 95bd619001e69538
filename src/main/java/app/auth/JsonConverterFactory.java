/*
 * Plugs Gson into Retrofit in both directions. Answers are read from the body's character stream
 * with the Gson adapter for the declared type. Request values are written as JSON text with an
 * application/json UTF-8 media type. Gson runtime errors while writing are rethrown as
 * IOException.
 */
package app.auth;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.Reader;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Retrofit converter that writes request beans and reads answers as JSON with Gson.
 */
public final class JsonConverterFactory extends Converter.Factory {

    private static final MediaType JSON = MediaType.get("application/json; charset=UTF-8");

    private final Gson gson;

    public JsonConverterFactory(Gson gson) {
        this.gson = gson;
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // The adapter is looked up once when Retrofit asks for the converter, not again for each
        // response.
        final TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return (Converter<ResponseBody, Object>) body -> {
            // Try-with-resources closes the reader, and with it the response body, even when
            // fromJson throws.
            try (Reader reader = body.charStream()) {
                return adapter.fromJson(reader);
            }
        };
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        // The declared type is passed on to Gson, so generic parameter types are written from that
        // type rather than from the value's runtime class.
        return (Converter<Object, RequestBody>) value -> RequestBody.create(JSON, toJson(value, type));
    }

    private String toJson(Object value, Type type) throws IOException {
        try {
            return gson.toJson(value, type);
        } catch (RuntimeException e) {
            throw new IOException("Cannot write " + type + " as JSON", e);
        }
    }
}
