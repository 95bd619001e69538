package app.auth;

import by.st.priormobile.items.common.CheckItem;

/**
 * Checkbox row of a filter that stands for one value; a tap toggles it.
 */
public class FilterItem extends CheckItem<Integer> {

    private final int value;

    public FilterItem(String text, int value, boolean isChecked) {
        super(text, isChecked, null, true, true);
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
