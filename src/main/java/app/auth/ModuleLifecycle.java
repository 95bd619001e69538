package app.auth;

/**
 * Lifecycle of a home screen module, driven by the fragment that lists the modules.
 */
public interface ModuleLifecycle {

    /** Reloads the module's data. */
    void refresh();

    void onPause();

    void onResume();

    void onStop();

    /** Only the first module of the list is marked, e.g. to draw it without a top gap. */
    void setFirst(boolean first);
}
