package app.auth;

/**
 * Says whether a line of a form (see FormBuilder) is shown.
 */
public interface VisibilityPredicate {

    boolean isVisible();
}
