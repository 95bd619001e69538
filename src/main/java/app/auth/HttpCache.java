/*
 * Declares an HTTP response cache: lookup by request, storing, updating cached responses, flushing
 * and tracking cache events.
 */
package app.auth;

import java.io.IOException;

public interface HttpCache {
    void flush();

    Response lookup(HttpRequest request) throws IOException;

    void refresh(Response cached, Response network) throws IOException;

    CachedResponse resolve(Response response) throws IOException;

    void store(HttpRequest request) throws IOException;

    void trackHit(CacheEvent event);
}
