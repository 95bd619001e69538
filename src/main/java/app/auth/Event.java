package app.auth;

/**
 * One-shot wrapper for a value sent through LiveData: the value is handed out once, later reads see it handled.
 */
public class Event<T> {

    private final T value;
    private boolean handled = false;

    public Event(T content) {
        this.value = content;
    }

    public boolean isHandled() {
        return handled;
    }

    public void markHandled() {
        handled = true;
    }

    /**
     * Returns the value the first time and null afterwards.
     */
    public T getContentIfNotHandled() {
        if (handled) {
            return null;
        }
        handled = true;
        return value;
    }

    /**
     * Same as {@link #getContentIfNotHandled()}.
     */
    public T getConsume() {
        return getContentIfNotHandled();
    }

    public T getContent() {
        return getContentIfNotHandled();
    }

    /**
     * Same as {@link #getContentIfNotHandled()}.
     */
    public T content() {
        return getContentIfNotHandled();
    }

    /**
     * Same as {@link #getContentIfNotHandled()}.
     */
    public T getOutcome() {
        return getContentIfNotHandled();
    }

    /**
     * Same as {@link #getContentIfNotHandled()}.
     */
    public T pass() {
        return getContentIfNotHandled();
    }
}
