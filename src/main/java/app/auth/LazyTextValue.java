package app.auth;

/**
 * Formatting is deferred until get and repeats on every call.
 */
public final class LazyTextValue implements LazyValue {
    public final String text;
    public final boolean quietly;

    // The flag argument is ignored; the value is always formatted with false.
    public LazyTextValue(String text, boolean quietly) {
        this.text = text;
        this.quietly = false;
    }

    @Override
    public final Object get() {
        return TextUtils2.format(text, quietly);
    }
}
