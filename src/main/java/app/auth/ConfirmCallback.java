package app.auth;

/**
 * Answer of a confirm or error dialog. Implementers override the one hook they need; the positive answer
 * is delivered through {@link #onConfirm()}, which passes on to the next hook when not overridden.
 * It is also a {@link Runnable} (running it confirms), so the dialogs that take a plain action
 * written as a lambda take a callback too.
 */
public interface ConfirmCallback extends Runnable {

    @Override
    default void run() {
        onConfirm();
    }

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
