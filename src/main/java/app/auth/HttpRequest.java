package app.auth;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A request to the bank API as the request bus sends it: method, path under the API base URL, JSON body and headers.
 */
public class HttpRequest {

    public static final String METHOD_GET = "GET";
    public static final String METHOD_POST = "POST";

    private final String method;
    private final String path;
    private final String body;
    private final Map<String, String> headers;

    HttpRequest(Builder builder) {
        this.method = builder.method;
        this.path = builder.path;
        this.body = builder.body;
        this.headers = new LinkedHashMap<>(builder.headers);
    }

    public String getMethod() {
        return method;
    }

    /** Path relative to the API base URL, e.g. "TokensApi/CheckToken". */
    public String getPath() {
        return path;
    }

    /** JSON text of the body; null for a GET. */
    public String getBody() {
        return body;
    }

    public Map<String, String> getHeaders() {
        return Collections.unmodifiableMap(headers);
    }

    /** Adds or replaces a header; a resent request carries it from then on. */
    public void addHeader(String name, String value) {
        headers.put(name, value);
    }

    /** Builder of a request; POST with a JSON body unless told otherwise. */
    public static class Builder {
        private String method = METHOD_POST;
        private final String path;
        private String body;
        private final Map<String, String> headers = new LinkedHashMap<>();

        public Builder(String path) {
            this.path = path;
        }

        public Builder post(String jsonBody) {
            this.method = METHOD_POST;
            this.body = jsonBody;
            return this;
        }

        public Builder get() {
            this.method = METHOD_GET;
            this.body = null;
            return this;
        }

        public Builder header(String name, String value) {
            headers.put(name, value);
            return this;
        }

        public HttpRequest build() {
            return new HttpRequest(this);
        }
    }
}
