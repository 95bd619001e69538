/*
 * Defines one HTTP exchange: writing request headers and body, flushing, reading response headers
 * into a builder, opening the response body, plus cancellation and a listener.
 */
package app.auth;

import java.io.IOException;

public interface HttpStream {
    void flushRequest() throws IOException;

    Sink createRequestBody(HttpRequest httpRequest, long contentLength) throws IOException;

    void writeRequestHeaders(HttpRequest httpRequest) throws IOException;

    void cancel();

    void setListener(HttpListener httpListener);

    void writeResponse(ResponseBody responseBody) throws IOException;

    Response.ResponseBuilder readResponseHeaders() throws IOException;

    ResponseBodyStream openResponseBody(Response response) throws IOException;
}
