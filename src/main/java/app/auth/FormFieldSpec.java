package app.auth;

/**
 * The model of a {@link FormField}: its name, the value entered, whether it is required and the
 * pattern a required value must match, with the error shown when it doesn't.
 */
public interface FormFieldSpec {

    String getName();

    String getValue();

    boolean isRequired();

    /** True where the pattern is not checked. */
    boolean isPatternIgnored();

    String getPattern();

    String getPatternErrorMessage();
}
