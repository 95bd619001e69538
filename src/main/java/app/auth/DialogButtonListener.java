package app.auth;

/**
 * Action of a button of a dialog made by {@link DialogBuilder}. It is a {@link Runnable}, so the builder
 * runs it (through {@link #go()}) when the button is pressed.
 */
public interface DialogButtonListener extends Runnable {

    void go();

    @Override
    default void run() {
        go();
    }
}
