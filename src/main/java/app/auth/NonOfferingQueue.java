/*
 * Base for SimpleQueue types that can only be drained; offer is final and always throws
 * UnsupportedOperationException.
 */
package app.auth;

import io.reactivex.internal.fuseable.SimpleQueue;

public abstract class NonOfferingQueue<T> implements SimpleQueue<T> {
    @Override
    public final boolean offer(T elem) {
        throw new UnsupportedOperationException("Should not be called");
    }
}
