/*
 * Base for observables that subclasses connect on demand; refCount wraps this in RxJava's
 * ObservableRefCount, passed through the assembly hook.
 */
package app.auth;

import io.reactivex.disposables.Disposable;

import io.reactivex.internal.operators.observable.ObservableRefCount;

public abstract class ConnectableObservable<T> extends Observable<T> {
    public abstract void connect(ConnectConsumer<? super Disposable> connection);
    public Observable<T> refCount() {
        return RxJavaPlugins.onAssembly(new ObservableRefCount<>(this));
    }
}
