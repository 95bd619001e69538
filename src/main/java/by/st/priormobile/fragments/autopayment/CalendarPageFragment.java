/*
 * Shows the calendar tab of the auto payments screen as a list whose first row is a calendar and,
 * once a day is picked, a date header followed by one row per auto payment for that day. The
 * adapter is built only after the screen transition delay. It is rebuilt from scratch on every
 * status change event, which the page receives from the moment onCreate registers it until
 * onDestroy. Clicking a payment row hands its id to the parent fragment, which opens the payment
 * details. showDay and removeHeader dereference the adapter, so setupRecycler must have run before
 * either is called.
 */
package by.st.priormobile.fragments.autopayment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import by.st.priormobile.PriorMobileApp;
import by.st.priormobile.R;
import by.st.priormobile.enumes.PriorDateFormat;
import by.st.priormobile.items.autopayment.AutoPaymentCalendarItem;
import by.st.priormobile.items.autopayment.AutoPaymentCalendarListItem;
import by.st.priormobile.items.autopayment.AutoPaymentHeaderItem;

import com.pnikosis.materialishprogress.ProgressWheel;
import com.prolificinteractive.materialcalendarview.CalendarDay;

import app.auth.BaseFragment;
import app.auth.GeoObjectsListener;
import app.auth.DateFormatUtils;
import app.auth.ListItem;
import app.auth.ItemClickListener;
import app.auth.FragmentNavigator;
import app.auth.CurrencyCashAdapter;
import org.greenrobot.eventbus.Subscribe;
import app.auth.StatusChangedEvent;
import app.auth.AutoPayment;

import java.util.ArrayList;
import java.util.List;

public class CalendarPageFragment extends BaseFragment implements GeoObjectsListener {

    @BindView(R.id.fac_calendar_recycler)
    RecyclerView calendarRecycler;
    @BindView(R.id.faa_progress)
    ProgressWheel progressWheel;

    /**
     * Null until setupRecycler runs with a bound recycler; each later setupRecycler call replaces
     * it with a fresh adapter.
     */
    private CurrencyCashAdapter adapter;

    public static CalendarPageFragment newInstance() {
        CalendarPageFragment fragment = new CalendarPageFragment();

        return fragment;
    }

    // Keeps the calendar item at position 0 and drops everything below it
    public void removeHeader() {
        // The count returned for the rows dropped after position 0 is used as the size of the
        // removed range, which starts at position 1.
        int length = adapter.removeItemsAfter(0);
        adapter.notifyItemRangeRemoved(1, length);
    }

    /**
     * Wraps each payment in one row and keeps the input order; an empty list gives an empty list.
     */
    private List<ListItem> toListItems(List<AutoPayment> list) {
        List<ListItem> items = new ArrayList<>();

        for(AutoPayment item: list) {
            items.add(new AutoPaymentCalendarListItem(item));
        }

        return items;
    }

    /**
     * The list starts with only the calendar row, which is why position 0 is always the calendar
     * and day rows go from position 1.
     */
    private List<ListItem> createHeaderItems() {
        List<ListItem> items = new ArrayList<>();
        items.add(new AutoPaymentCalendarItem(this));

        return items;
    }

    private void setupRecycler() {
        // Before the view is bound the recycler is null; nothing is built then and the adapter
        // keeps its previous value.
        if (calendarRecycler != null) {
            calendarRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
            // A new adapter holding only the calendar row replaces any earlier one, so rows added
            // by showDay are dropped on every rebuild.
            adapter = new CurrencyCashAdapter(getActivity(), createHeaderItems(), new ItemClickListener() {
                @Override
                public void onItemClick(ListItem item) {
                    // Calendar and header rows are ignored. The cast holds because this page is
                    // created by the parent's pager adapter under its child fragment manager.
                    if (item instanceof AutoPaymentCalendarListItem) {
                        ((MainAutoPaymentFragment) getParentFragment()).showInfo(((AutoPaymentCalendarListItem) item).getPayment().getId());
                    }
                }
            });
            calendarRecycler.setAdapter(adapter);
        }
    }

    public void showDay(CalendarDay day, List<AutoPayment> data) {
        // For example, calendar plus header plus 3 payments gives 5 rows, so removeHeader drops 4
        // and leaves only the calendar.
        if (adapter.getItemCount() > 1) {
            removeHeader();
        }

        // The header goes directly under the calendar at position 1, formatted with the NEWS_DATE
        // pattern and the default locale; the payments are then appended after it.
        adapter.insertItem(1, new AutoPaymentHeaderItem(
                DateFormatUtils.format(day.getDate(), PriorDateFormat.NEWS_DATE.getFormat(), DateFormatUtils.DEFAULT_LOCALE)));
        adapter.addItems(toListItems(data));
        adapter.notifyItemInserted(1);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The list is built only after the screen transition has finished
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // If the fragment was detached before the delay ran out, getActivity() is null and
                // the list is not built.
                if (getActivity() != null) {
                    setupRecycler();
                }
            }
        }, FragmentNavigator.getTransitionDelay(getActivity()));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so status events reach only a page that
        // is alive.
        PriorMobileApp.getAppFromCompanion().getDependencies().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_autopayment_calendar, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Mirrors the registration in onCreate.
        PriorMobileApp.getAppFromCompanion().getDependencies().unregister(this);
    }

    @Subscribe
    public void onItemsStatusChanged(final StatusChangedEvent event) {
        // Any status change rebuilds the adapter, so a day that was shown goes back to the
        // calendar row alone.
        setupRecycler();
    }

    @Override
    public void showProgress(boolean show) {
    // The wheel is null before binding and after unbinding, and the call does nothing then.
    if (progressWheel != null) {
            if (show) {
                progressWheel.setVisibility(View.VISIBLE);
            } else {
                progressWheel.setVisibility(View.GONE);
            }
        }
    }
}
