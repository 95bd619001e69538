package app.auth;

/**
 * State of a checkable list row: its text, whether it is checked and the value it stands for.
 */
public class CheckModel<T> {

    private final String text;
    private final T value;
    private boolean checked;

    public CheckModel(String text, boolean checked) {
        this(text, checked, null);
    }

    public CheckModel(String text, boolean checked, T value) {
        this.text = text;
        this.checked = checked;
        this.value = value;
    }

    public String getText() {
        return text;
    }

    public T getValue() {
        return value;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void toggle() {
        checked = !checked;
    }
}
