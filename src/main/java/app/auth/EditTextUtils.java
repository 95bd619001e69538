package app.auth;

import android.text.InputFilter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Helpers for input fields: a length limit that keeps the field's other filters, and text from a
 * resource.
 */
public final class EditTextUtils {

    private EditTextUtils() {
    }

    /**
     * Limits the text to maxLength characters; an earlier length limit of the field is replaced.
     */
    public static void setMaxLength(TextView field, int maxLength) {
        List<InputFilter> filters = new ArrayList<>();
        for (InputFilter filter : field.getFilters()) {
            if (!(filter instanceof InputFilter.LengthFilter)) {
                filters.add(filter);
            }
        }
        filters.add(new InputFilter.LengthFilter(maxLength));
        field.setFilters(filters.toArray(new InputFilter[0]));
    }

    /**
     * Same as {@link #setMaxLength(TextView, int)}.
     */
    public static void applyLimit(TextView field, int maxLength) {
        setMaxLength(field, maxLength);
    }

    /**
     * Shows the text of the resource; 0 leaves the field as it is.
     */
    public static void applyTextRes(TextView field, int textResId) {
        if (textResId != 0) {
            field.setText(textResId);
        }
    }
}
