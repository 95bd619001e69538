/*
 * Declares subscribe, which takes a StreamObserver of T or any supertype.
 */
package app.auth;

public interface Subscribable2<T> {
    void subscribe(StreamObserver<? super T> observer);
}
