/*
 * Callback interface shaped like a Reactive Streams subscriber: subscription, items, error and
 * completion.
 */
package app.auth;

import org.reactivestreams.Subscription;

public interface StreamObserver<T>
{
  void onSubscribe(Subscription subscription);
  
  void onNext(T item);
  
  void onError(Throwable error);
  
  void onComplete();
}
