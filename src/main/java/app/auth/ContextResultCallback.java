package app.auth;

import java.lang.ref.WeakReference;

/**
 * Request callback tied to the screen that started the request: it holds the screen weakly, and a
 * success reaches onResult only while the screen still exists.
 */
public abstract class ContextResultCallback<C, T> implements ResultCallback<T> {

    private final WeakReference<C> owner;

    public ContextResultCallback(C owner) {
        this.owner = new WeakReference<>(owner);
    }

    /**
     * @return the screen, or null once it has been collected
     */
    public C getOwner() {
        return owner.get();
    }

    @Override
    public void onSuccess(T result) {
        if (getOwner() != null) {
            onResult(result);
        }
    }

    public void onResult(T result) {
    }
}
