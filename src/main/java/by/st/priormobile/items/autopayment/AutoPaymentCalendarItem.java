/*
 * Shows a month calendar of scheduled auto payments and loads them through PaymentsLoader in date
 * windows as the user pages between months. bind limits the paging range, hooks the date and month
 * listeners and loads a first window around the current month. Later loads extend that window
 * backwards from rangeStart or forwards from rangeEnd. Each successful load groups payments by day
 * into paymentsByDay, which the day decorators read to draw dots and which updateSelectedDay reads
 * to pass the chosen day's payments to the page fragment. initialize must run before bind, since
 * bind's first load writes to loadedMonths.
 */
package by.st.priormobile.items.autopayment;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.style.StyleSpan;
import android.view.View;

import butterknife.BindView;

import by.st.mbank_utils.exceptions.MBNetworkException;
import by.st.priormobile.R;
import by.st.priormobile.fragments.autopayment.CalendarPageFragment;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import app.auth.AttributeColorResolver;
import app.auth.AutoPayment;
import app.auth.BaseActivity2;
import app.auth.BaseListItem;
import app.auth.CardListCallback;
import com.prolificinteractive.materialcalendarview.DayViewFacade;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import app.auth.DimenResolver;
import com.prolificinteractive.materialcalendarview.spans.DotSpan;
import app.auth.DrawableResolver;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;
import com.prolificinteractive.materialcalendarview.OnMonthChangedListener;
import app.auth.PaymentsLoader;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AutoPaymentCalendarItem extends BaseListItem {

    /**
     * Set by the matching view binding class from the item's layout; bind and every later step use
     * it, so it must be bound before bind runs.
     */
    @BindView(R.id.fac_calendar_view)
    public MaterialCalendarView calendarView;

    /**
     * Assigned in bind and read by every decorator and by fetchPayments, so no decorator may be
     * built before bind has run.
     */
    public Context context;
    /**
     * Month the calendar last showed; onMonthChanged compares the new month against it to tell a
     * forward scroll from a backward one, and the range loaders build their dates from a copy of
     * it.
     */
    public Calendar currentMonth;
    /**
     * Holds month keys (year times 12 plus Calendar.MONTH), so the same month of another year is
     * kept apart.
     */
    public List<Integer> loadedMonths;
    /**
     * Outer edges of everything requested so far: a backward load ends at rangeStart and then
     * moves it earlier, and a forward load starts at rangeEnd and then moves it later.
     */
    public Date rangeStart, rangeEnd;
    /**
     * Receives the loading flag, the payments of the chosen day, or a request to drop the day
     * header when that day has none.
     */
    public CalendarPageFragment pageFragment;
    /**
     * The checked-day decorator currently added, kept so updateSelectedDay can remove it before
     * marking another day.
     */
    public CheckedDayDecorator selectedDecorator;
    /**
     * Payments keyed by their day, filled by groupPaymentsByDay from every successful load; a key
     * exists only for a day with at least one payment, and the decorators use key presence to
     * decide which days get a dot.
     */
    public Map<CalendarDay, List<AutoPayment>> paymentsByDay;

    public AutoPaymentCalendarItem(CalendarPageFragment pageFragment) {
        this.pageFragment = pageFragment;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_auto_payment_calendar;
    }

    @Override
    public void initialize(Context context, View view) {
        super.initialize(context, view);
        // The containers are created here rather than in bind, so they exist before bind starts
        // the first load.
        paymentsByDay = new HashMap<>();
        loadedMonths = new ArrayList<>();
    }

    @Override
    public void bind(Context context, View view) {
        this.context = context;

        // Allowed range runs from six months ahead back to twelve months before that. In March the
        // maximum is 30 September, and the minimum is then 1 September of the year before.
        Calendar maxCal = Calendar.getInstance();
        maxCal.add(Calendar.MONTH, 6);
        maxCal.set(Calendar.DAY_OF_MONTH, maxCal.getActualMaximum(Calendar.DAY_OF_MONTH));
        calendarView.state().edit().setMaximumDate(maxCal).commit();
        maxCal.set(Calendar.DAY_OF_MONTH, 1);
        maxCal.add(Calendar.MONTH, -12);
        calendarView.state().edit().setMinimumDate(maxCal).commit();
        // Tapping a day refreshes the checked dot and the list of that day's payments.
        calendarView.setOnDateChangedListener(new OnDateSelectedListener() {
            @Override
            public void onDateSelected(MaterialCalendarView widget, CalendarDay date, boolean selected) {
                updateSelectedDay(widget, date);
            }
        });
        calendarView.setOnMonthChangedListener(new OnMonthChangedListener() {
            @Override
            public void onMonthChanged(MaterialCalendarView widget, CalendarDay date) {
                // A month that is already marked needs no request, so only the stored month moves;
                // otherwise the scroll direction picks which edge of the window to extend.
                if (!loadedMonths.contains(monthKey(date.getCalendar()))) {
                    // Direction is taken before currentMonth is replaced, and currentMonth is
                    // replaced before the loader runs, because the loader builds its window from
                    // it.
                    boolean isScroll2Next = currentMonth.before(date.getCalendar());
                    currentMonth = date.getCalendar();
                    if (isScroll2Next) {
                        loadNextRange();
                    } else {
                        loadPreviousRange();
                    }
                } else {
                    currentMonth = date.getCalendar();
                }
            }
        });

        // The first window is built around today's month.
        currentMonth = Calendar.getInstance();
        loadInitialRange();
    }

    /**
     * Removes the previous checked dot first, then adds a new one only when the tapped day has
     * payments and is today or later; past days keep only their inactive dot. The payments go to
     * the page fragment whenever the list is non-empty, past day or not, and any other day clears
     * the header.
     */
    public final void updateSelectedDay(MaterialCalendarView calendarView, CalendarDay date) {
        if (selectedDecorator != null) {
            calendarView.removeDecorator(selectedDecorator);
        }

        if (paymentsByDay.containsKey(date)) {
            if (date.isAfter(CalendarDay.today()) || date.equals(CalendarDay.today())) {
                selectedDecorator = new CheckedDayDecorator(date);
                calendarView.addDecorator(selectedDecorator);
            }
        }
        List<AutoPayment> payments = paymentsByDay.get(date);
        if (payments != null && !payments.isEmpty()) {
            pageFragment.showDay(date, payments);
        } else {
            pageFragment.removeHeader();
        }
    }

    /**
     * Counts months from year zero, so consecutive months always differ by one: December of year Y
     * gives Y*12+11 and January of Y+1 gives Y*12+12.
     */
    private static int monthKey(Calendar cal) {
        return cal.get(Calendar.YEAR) * 12 + cal.get(Calendar.MONTH);
    }

    /**
     * Keeps loadedMonths free of duplicates, so marking the same month from two loads is harmless.
     */
    public final void markMonthLoaded(int month) {
        if (!loadedMonths.contains(month)) {
            loadedMonths.add(month);
        }
    }

    /**
     * The first window runs from the 25th two months back to the 10th two months ahead. From 15
     * May it runs from 25 March to 10 July, marking May, April and June. Month keys carry the
     * year, so the plus or minus one moves correctly across a year boundary.
     */
    public final void loadInitialRange() {
        pageFragment.setLoading(true);
        Calendar loadingCal = (Calendar)currentMonth.clone();

        //отмечаем месяц текущий как загруженный
        markMonthLoaded(monthKey(loadingCal));

        //начало диапазона — 25 число позапрошлого месяца
        loadingCal.set(Calendar.DAY_OF_MONTH, 25);
        loadingCal.add(Calendar.MONTH, -2);

        //отмечаем первый месяц диапазона как загруженный
        markMonthLoaded(monthKey(loadingCal) + 1);

        rangeStart = loadingCal.getTime();
        loadingCal.set(Calendar.DAY_OF_MONTH, 10);
        loadingCal.add(Calendar.MONTH, 4);

        //отмечаем последний месяц диапазона как загруженный
        markMonthLoaded(monthKey(loadingCal) - 1);

        rangeEnd = loadingCal.getTime();
        fetchPayments(rangeStart, rangeEnd);
    }

    /**
     * Extends the window backwards: the new span runs from the 25th two months before currentMonth
     * up to the old rangeStart, and marks currentMonth and the month after the new start.
     * Scrolling from the first window back to March gives 25 January to 25 March and marks March
     * and February.
     */
    public final void loadPreviousRange() {
        pageFragment.setLoading(true);
        Calendar loadingCal = (Calendar)currentMonth.clone();

        // Captured before rangeStart is moved below, so the new request ends where the previous
        // one began.
        Date end = rangeStart;

        //отмечаем текущий месяц как загруженный
        markMonthLoaded(monthKey(loadingCal));

        //для начала дата от 25 позапрошлого
        loadingCal.set(Calendar.DAY_OF_MONTH, 25);
        loadingCal.add(Calendar.MONTH, -2);

        //отмечаем первый месяц диапазона как загруженный
        markMonthLoaded(monthKey(loadingCal) + 1);

        Date start = loadingCal.getTime();
        rangeStart = start;

        fetchPayments(start, end);
    }

    /**
     * Extends the window forwards from the old rangeEnd to the 10th two months after currentMonth,
     * and marks currentMonth and the month before the new end. Scrolling from the first window to
     * July gives 10 July to 10 September and marks July and August.
     */
    public final void loadNextRange() {
        pageFragment.setLoading(true);
        Calendar loadingCal = (Calendar)currentMonth.clone();

        // Captured before rangeEnd is replaced below.
        Date start = rangeEnd;

        //отмечаем текущий месяц как загруженный
        markMonthLoaded(monthKey(loadingCal));

        //конечная 10 число следующего через месяц
        loadingCal.set(Calendar.DAY_OF_MONTH, 10);
        loadingCal.add(Calendar.MONTH, 2);

        //отмечаем последний скролимый месяц как загруженный
        markMonthLoaded(monthKey(loadingCal) - 1);

        Date end = loadingCal.getTime();
        rangeEnd = end;

        fetchPayments(start, end);
    }

    /**
     * Each request gets its own callback, which merges the results into paymentsByDay when the
     * request succeeds.
     */
    public final void fetchPayments(Date start, Date end) {
        PaymentsLoader.load(context, start, end, new PaymentsLoadCallback());
    }

    /**
     * Handles the outcome of one request; both paths clear the loading flag that the range loaders
     * set.
     */
    public class PaymentsLoadCallback implements CardListCallback<AutoPayment> {
        @Override
        public void onError(MBNetworkException e) {
            pageFragment.setLoading(false);
            // The error is shown only when the context is a BaseActivity2; otherwise only the
            // loading flag is cleared.
            if (context instanceof BaseActivity2) {
                ((BaseActivity2) context).showError(e);
            }
        }

        @Override
        public void onSuccess(List<AutoPayment> response) {
            // Payments are grouped before the decorators and today's selection run, since both
            // read paymentsByDay.
            groupPaymentsByDay(response);
            setupDecorators();
            pageFragment.setLoading(false);
        }
    }

    /**
     * Adds the four day decorators and then selects today, which also shows today's payments or
     * clears the header. The selector pair splits days into today and every other day, and the dot
     * pair splits days with payments into today-or-later and earlier, so neither pair applies
     * twice to one day.
     */
    public final void setupDecorators() {
        calendarView.addDecorators(
                new NonTodaySelectorDecorator(),
                new TodaySelectorDecorator(),
                new InactiveLabelDecorator(),
                new TodayDotDecorator()
        );
        CalendarDay today = CalendarDay.today();
        calendarView.setSelectedDate(today);
        // Runs the same update a tap would, so today's dot and list appear after each load.
        selectDay(today);
    }

    public final void selectDay(CalendarDay day) {
        updateSelectedDay(calendarView, day);
    }

    /**
     * Appends each payment to the list for its day, creating the list on first use; two payments
     * on one day give one key with a two-item list. A null response adds nothing, and entries from
     * earlier loads are kept.
     */
    public final void groupPaymentsByDay(List<AutoPayment> payments) {
        if (payments != null) {
            for (AutoPayment payment : payments) {
                CalendarDay day = CalendarDay.from(payment.getDate());
                List<AutoPayment> paymentsOfDay;
                if (paymentsByDay.containsKey(day)) {
                    paymentsOfDay = paymentsByDay.get(day);
                } else {
                    paymentsOfDay = new ArrayList<>();
                }
                paymentsOfDay.add(payment);
                paymentsByDay.put(day, paymentsOfDay);
            }
        }
    }

    /**
     * Draws a 4 dp dot in the primary colour on today and later days that have payments; today is
     * fixed when the decorator is built.
     */
    public class TodayDotDecorator implements DayViewDecorator {

        public final CalendarDay today = CalendarDay.today();
        public final int color = AttributeColorResolver.resolveColor(context, R.attr.colorPrimary);

        @Override
        public boolean shouldDecorate(CalendarDay day) {
            return paymentsByDay.containsKey(day) &&
                    (day.isAfter(today) || day.equals(today));
        }

        @Override
        public void decorate(DayViewFacade view) {
            view.addSpan(new DotSpan(DimenResolver.dpToPx(context, 4), color));
        }
    }

    /**
     * Marks only the tapped day with a dot in the checked colour, and only while that day is in
     * paymentsByDay.
     */
    public class CheckedDayDecorator implements DayViewDecorator {

        public CalendarDay day;
        public final int color;

        public CheckedDayDecorator(CalendarDay day) {
            this.day = day;
            color = AttributeColorResolver.resolveColor(context, R.attr.colorPriorAutoPaymentDotChecked);
        }

        @Override
        public boolean shouldDecorate(CalendarDay day) {
            return paymentsByDay.containsKey(this.day) &&
                    day.equals(this.day);
        }

        @Override
        public void decorate(DayViewFacade view) {
            view.addSpan(new DotSpan(DimenResolver.dpToPx(context, 4), color));
        }
    }

    /**
     * Draws a dot in the inactive colour on days before today that have payments.
     */
    public class InactiveLabelDecorator implements DayViewDecorator {

        public final CalendarDay today = CalendarDay.today();
        public final int color = AttributeColorResolver.resolveColor(context, R.attr.colorPriorInactiveAutoPaymentLabel);

        @Override
        public boolean shouldDecorate(CalendarDay day) {
            return paymentsByDay.containsKey(day) &&
                    day.isBefore(today);
        }

        @Override
        public void decorate(DayViewFacade view) {
            view.addSpan(new DotSpan(DimenResolver.dpToPx(context, 4), color));
        }
    }

    /**
     * Gives today bold text and the today selector shape.
     */
    public class TodaySelectorDecorator implements DayViewDecorator {

        public final CalendarDay today = CalendarDay.today();
        public final Drawable selectorDrawable = DrawableResolver.resolveDrawable(context, R.attr.shapeCalendarTodaySelector);

        @Override
        public boolean shouldDecorate(CalendarDay day) {
            return today != null &&
                    today.equals(day);
        }

        @Override
        public void decorate(DayViewFacade view) {
            view.addSpan(new StyleSpan(Typeface.BOLD));
            view.setSelectionDrawable(selectorDrawable);
        }
    }

    /**
     * Gives every day except today the ordinary selection shape.
     */
    public class NonTodaySelectorDecorator implements DayViewDecorator {

        public final CalendarDay today = CalendarDay.today();
        public final Drawable selectorDrawable = DrawableResolver.resolveDrawable(context, R.attr.shapeCalendarCheckDaySelector);

        @Override
        public boolean shouldDecorate(CalendarDay day) {
            return today != null &&
                    !today.equals(day);
        }

        @Override
        public void decorate(DayViewFacade view) {
            view.setSelectionDrawable(selectorDrawable);
        }
    }
}
