/*
 * Lets an RxJava Observer subscribe to a source of T values.
 */
package app.auth;

import io.reactivex.Observer;

public interface Subscribable<T> {
  void subscribe(Observer<? super T> subscriber);
}
