/*
 * Shows a date picker that reports the chosen date to a listener and can close and vibrate on
 * selection. newInstance stores the date and the vibrate flag in the fragment arguments and keeps
 * the listener only in a field. onCreateDialog reads the arguments to build the platform dialog,
 * with this fragment as its callback. onDateSet then vibrates, forwards the date and dismisses the
 * dialog.
 */
package app.auth;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.HapticFeedbackConstants;
import android.widget.DatePicker;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

/**
 * Date picker dialog; the chosen date goes to the listener (months counted from 0, as Calendar
 * counts them).
 */
public class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {

    public interface OnDateSetListener {
        void onDateSet(DatePickerFragment dialog, int year, int month, int day);
    }

    private static final String KEY_YEAR = "year";
    private static final String KEY_MONTH = "month";
    private static final String KEY_DAY = "day";
    private static final String KEY_VIBRATE = "vibrate";

    private OnDateSetListener listener;
    private boolean autoDismiss = true;

    /**
     * @param vibrate true to give haptic feedback when a date is set
     */
    public static DatePickerFragment newInstance(OnDateSetListener listener, int year, int month, int day, boolean vibrate) {
        DatePickerFragment fragment = new DatePickerFragment();
        Bundle args = new Bundle();
        args.putInt(KEY_YEAR, year);
        args.putInt(KEY_MONTH, month);
        args.putInt(KEY_DAY, day);
        args.putBoolean(KEY_VIBRATE, vibrate);
        fragment.setArguments(args);
        // The listener is not put in the arguments, so a fragment recreated by the system starts
        // with a null listener and forwards no date.
        fragment.listener = listener;
        return fragment;
    }

    /** True (the default) closes the dialog when a date is set. */
    public void setAutoDismiss(boolean autoDismiss) {
        this.autoDismiss = autoDismiss;
    }

    public void setVibrate(boolean vibrate) {
        // Writing into the arguments means the flag is read again on each date set. It requires
        // arguments already set, as newInstance does.
        requireArguments().putBoolean(KEY_VIBRATE, vibrate);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = requireArguments();
        return new DatePickerDialog(requireContext(), this,
                args.getInt(KEY_YEAR), args.getInt(KEY_MONTH), args.getInt(KEY_DAY));
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        if (requireArguments().getBoolean(KEY_VIBRATE)) {
            view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
        }
        if (listener != null) {
            listener.onDateSet(this, year, month, dayOfMonth);
        }
        // The dialog may be gone or hidden by this point, so dismiss is called only while it is
        // showing.
        if (autoDismiss && getDialog() != null && getDialog().isShowing()) {
            dismiss();
        }
    }
}
