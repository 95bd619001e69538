package app.auth;

import java.nio.charset.StandardCharsets;

/**
 * The bank API's answer to an {@link HttpRequest}: HTTP status and body.
 */
public class HttpResponse {

    private final int code;
    private final Body body;

    public HttpResponse(int code, byte[] body) {
        this.code = code;
        this.body = new Body(body);
    }

    public int getCode() {
        return code;
    }

    public Body getBody() {
        return body;
    }

    public boolean isSuccessful() {
        return code >= 200 && code < 300;
    }

    /** Body bytes of an answer. */
    public static class Body {
        private final byte[] bytes;

        Body(byte[] bytes) {
            this.bytes = bytes == null ? new byte[0] : bytes;
        }

        public String asString() {
            return new String(bytes, StandardCharsets.UTF_8);
        }
    }
}
