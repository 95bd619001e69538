package app.auth;

/**
 * A screen that may take the back press before its host does.
 */
public interface BackHandler {

    /**
     * @return true when the screen handled the back press
     */
    boolean handleBack();
}
