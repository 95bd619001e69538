package app.auth;

/**
 * Posted on the event bus when the user has saved the visibility of their products; changed tells
 * whether any product's visibility differs from before, so the screens showing cards reload them.
 */
public class ProductVisibilityEvent {

    private final boolean changed;

    public ProductVisibilityEvent(boolean changed) {
        this.changed = changed;
    }

    public boolean isChanged() {
        return changed;
    }
}
