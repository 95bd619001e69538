/*
 * Base for a list row that shows a title and a date chosen from a calendar picker dialog, with an
 * optional error line beneath. bindView makes the text read-only and lets the icon or the whole
 * row open the picker, seeded with the stored date or today. A picked date replaces the stored
 * Calendar, and updateDisplay writes it formatted and clears any error. The title, divider flag
 * and error text are kept in fields so they are reapplied on each bind; validation goes through an
 * optional Validator, and subclasses supply only the layout id.
 */
package by.st.priormobile.items.common;

import android.content.Context;
import android.text.InputType;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import by.st.priormobile.R;
import by.st.priormobile.enumes.PriorDateFormat;

import app.auth.BaseListItem;
import app.auth.CalendarPickerDialog;
import app.auth.DateFormatUtils;
import app.auth.FragmentHost;
import app.auth.ValidatedItem;
import app.auth.Validator;

import java.util.Calendar;

public abstract class BaseDateItem extends BaseListItem implements ValidatedItem<BaseDateItem> {

    @BindView(R.id.ied_header)
    public TextView headerText;
    @BindView(R.id.ied_text)
    public TextView tvContentText;
    @BindView(R.id.ied_icon)
    public ImageView ivIcon;
    @BindView(R.id.ied_divider)
    public View divider;
    @BindView(R.id.ied_error)
    public TextView tvError;

    public String titleText;
    public boolean showDivider;
    public String errorText;

    public int pickerFirst;
    public int pickerSecond;
    public View rootView;

    public Validator<BaseDateItem> validator;
    /**
     * Holds the chosen date. It stays null until a date is passed in or picked, and while it is
     * null the content text is left as the layout provides it.
     */
    public Calendar calendar;

    public abstract int getLayoutResId();

    public BaseDateItem(String title, boolean showDivider) {
        this(title, showDivider, null);
    }

    public BaseDateItem(String title) {
        this(title, false);
    }

    public BaseDateItem(String title, Calendar calendar) {
        this(title, false, calendar);
    }

    /**
     * The passed calendar is cloned, so later changes to the caller's instance do not move this
     * item's date. Both picker settings start at 231 and are later passed to the dialog's
     * configure.
     */
    public BaseDateItem(String title, boolean showDivider, Calendar calendar) {
        this.titleText = title;
        this.showDivider = showDivider;
        this.calendar = calendar == null ? null : (Calendar) calendar.clone();
        this.pickerFirst = 231;
        this.pickerSecond = 231;
    }

    @Override
    public boolean isValid() {
        // With no validator set, the item counts as invalid.
        return validator != null && validator.validate(this);
    }

    @Override
    public int getLayoutId() {
        return getLayoutResId();
    }

    /**
     * Returns a clone, so callers cannot alter the stored date.
     */
    public Calendar getCalendarCopy() {
        return calendar != null ? (Calendar) calendar.clone() : null;
    }

    public String getText() {
        return tvContentText != null ? tvContentText.getText().toString().trim() : null;
    }

    @Override
    public void bindView(final Context context, View view) {
        rootView = view;
        // TYPE_NULL and no touch focus keep the soft keyboard from opening, so the date changes
        // only through the picker.
        tvContentText.setInputType(InputType.TYPE_NULL);
        tvContentText.setFocusableInTouchMode(false);
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The stored calendar instance itself is handed to the dialog, not a clone.
                Calendar initial = calendar != null ? calendar : Calendar.getInstance();

                CalendarPickerDialog dialog = new CalendarPickerDialog(initial) {
                    @Override
                    public void onDateSelected(Calendar calendar) {
                        BaseDateItem.this.calendar = calendar;
                        updateDisplay();
                    }
                };

                dialog.configure(pickerFirst, pickerSecond);
                // The context is cast to FragmentHost. The context given to bindView must
                // implement it, or a click throws ClassCastException.
                dialog.show(((FragmentHost) context).getHostFragmentManager());
            }
        };
        ivIcon.setOnClickListener(listener);
        rootView.setOnClickListener(listener);


        // The flag is negated on the way in: showDivider true calls setDividerVisible(false),
        // which picks View.VISIBLE.
        setDividerVisible(!showDivider);
        headerText.setText(titleText);
        // Reapplies a stored error, so it is shown again when a recycled row is rebound.
        setError(errorText);
        updateDisplay();
    }

    public void setDividerVisible(boolean visible) {
        divider.setVisibility(visible ? View.INVISIBLE : View.VISIBLE);
    }

    public void setError(String error) {
        this.errorText = error;
        // The error text is kept even while no view is bound, and bindView shows it on the next
        // bind.
        if (tvError != null) {
            tvError.setVisibility(error != null ? View.VISIBLE : View.GONE);
            tvError.setText(error == null ? "" : error);
            // The relayout of the content text is posted to run on a later pass of the message
            // loop, after this visibility change.
            tvError.post(new Runnable() {
                @Override
                public void run() {
                    tvContentText.requestLayout();
                }
            });
        }
    }

    public void setValidator(Validator<BaseDateItem> validator) {
        this.validator = validator;
    }

    public final void updateDisplay() {
        // A null calendar leaves both the text and any error untouched. A set calendar clears the
        // error first, then writes the formatted date.
        if (calendar != null) {
            setError(null);
            tvContentText.setText(DateFormatUtils.format(calendar.getTime(), PriorDateFormat.NEWS_DATE.getFormat()));
        }
    }


}
