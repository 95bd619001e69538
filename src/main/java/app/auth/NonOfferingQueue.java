package app.auth;

/**
 * Base for queues that must not accept elements through offer; any call to it throws.
 */
public abstract class NonOfferingQueue<T> implements OfferQueue<T> {
    @Override
    public final boolean offer(T elem) {
        throw new UnsupportedOperationException("Should not be called");
    }
}
