package app.auth;

/**
 * A source that pushes values of T to a subscriber.
 */
public interface Subscribable<T> {
  void subscribe(ValueSubscriber<? super T> subscriber);
}
