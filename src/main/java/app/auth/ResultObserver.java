/*
 * Restates the four RxJava MaybeObserver callbacks for values of type T.
 */
package app.auth;

import io.reactivex.MaybeObserver;
import io.reactivex.disposables.Disposable;

public interface ResultObserver<T> extends MaybeObserver<T> {
  void onSubscribe(Disposable d);

  void onSuccess(T data);

  void onError(Throwable e);

  void onComplete();
}
