package app.auth;

/**
 * A form line that is shown when its text is present and not blank.
 */
public class TextFieldValue extends FieldValue<String> {

    public TextFieldValue(String value) {
        super(value);
    }

    @Override
    public boolean isVisible() {
        return value != null && !value.trim().isEmpty();
    }
}
