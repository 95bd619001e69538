package app.auth;

/**
 * Receives one subscription, then a success value, an error or completion.
 */
public interface ResultObserver<T> {
  void onSubscribe(Disposable d);

  void onSuccess(T data);

  void onError(Throwable e);

  void onComplete();
}
