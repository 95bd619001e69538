package app.auth;

/**
 * A form line that is shown when its value is present.
 */
public class FieldValue<T> implements VisibilityPredicate {

    public final T value;

    public FieldValue(T value) {
        this.value = value;
    }

    @Override
    public boolean isVisible() {
        return value != null;
    }
}
