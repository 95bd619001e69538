package app.auth;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.DatePicker;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import java.util.Calendar;

/**
 * Date picker dialog opened on a given date; the caller receives the chosen date in
 * onDateSelected.
 */
public abstract class CalendarPickerDialog extends DialogFragment {

    public static final String TAG = CalendarPickerDialog.class.getName();

    public final Calendar calendar;
    public int yearsBefore = -1;
    public int yearsAfter = -1;

    public CalendarPickerDialog(Calendar calendar) {
        this.calendar = calendar == null ? Calendar.getInstance() : (Calendar) calendar.clone();
        // The owner is an anonymous subclass that cannot be rebuilt after recreation, so the
        // instance is kept across configuration changes instead.
        setRetainInstance(true);
    }

    /**
     * Called with a new calendar that holds the chosen day and the time of day of the initial date.
     */
    public abstract void onDateSelected(Calendar calendar);

    /**
     * Limits the choice to the given number of years before and after the initial date; a
     * negative value leaves that side open.
     */
    public void configure(int yearsBefore, int yearsAfter) {
        this.yearsBefore = yearsBefore;
        this.yearsAfter = yearsAfter;
    }

    public void show(FragmentManager fragmentManager) {
        show(fragmentManager, TAG);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        DatePickerDialog dialog = new DatePickerDialog(requireContext(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                Calendar selected = (Calendar) calendar.clone();
                selected.set(year, month, dayOfMonth);
                onDateSelected(selected);
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));

        if (yearsBefore >= 0) {
            Calendar min = (Calendar) calendar.clone();
            min.add(Calendar.YEAR, -yearsBefore);
            dialog.getDatePicker().setMinDate(min.getTimeInMillis());
        }
        if (yearsAfter >= 0) {
            Calendar max = (Calendar) calendar.clone();
            max.add(Calendar.YEAR, yearsAfter);
            dialog.getDatePicker().setMaxDate(max.getTimeInMillis());
        }
        return dialog;
    }

    @Override
    public void onDestroyView() {
        // Retained dialog fragments would otherwise lose their dialog on rotation.
        if (getDialog() != null && getRetainInstance()) {
            getDialog().setDismissMessage(null);
        }
        super.onDestroyView();
    }
}
