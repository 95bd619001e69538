package app.auth;

/**
 * An element of a CRM form, such as a {@link FormField}.
 */
public interface FormElement {
}
