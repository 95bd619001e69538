package app.auth;

/**
 * Hears the course of a user action that runs a request: its start, then its result or its error.
 */
public interface ActionLifeCycleListener<T> {

    void onStart();

    void onSuccess(T result);

    void onError(Throwable error);
}
