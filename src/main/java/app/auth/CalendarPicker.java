package app.auth;

import java.util.Calendar;

/**
 * Date picker of the filter rows: opened on a date, it hands the picked day to onDateSet.
 */
public class CalendarPicker extends CalendarPickerDialog {

    public CalendarPicker(Calendar calendar) {
        super(calendar);
    }

    @Override
    public void onDateSelected(Calendar calendar) {
        onDateSet(calendar);
    }

    /**
     * Receives the picked day (with the time of day of the opening date).
     */
    public void onDateSet(Calendar calendar) {
    }
}
