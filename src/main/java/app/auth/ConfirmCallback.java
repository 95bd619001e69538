package app.auth;

/**
 * Answer of a confirm or error dialog. Implementers override the one hook they need; the positive answer
 * is delivered through {@link #onConfirm()}, which passes on to the next hook when not overridden.
 */
public interface ConfirmCallback {

    default void onConfirm() {
        onAction();
    }

    default void onAction() {
        onPerform();
    }

    default void onPerform() {
        onClick();
    }

    default void onClick() {
        onRetry();
    }

    default void onRetry() {
    }

    default void onCancel() {
    }
}
