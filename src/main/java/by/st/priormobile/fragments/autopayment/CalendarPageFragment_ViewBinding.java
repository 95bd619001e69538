/*
 * Looks up the calendar page's recycler and progress wheel in the inflated view by id and stores
 * them in the fragment's fields. unbind clears them again.
 */
package by.st.priormobile.fragments.autopayment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.st.priormobile.R;

import com.pnikosis.materialishprogress.ProgressWheel;

public class CalendarPageFragment_ViewBinding implements Unbinder {
  private CalendarPageFragment target;

  public CalendarPageFragment_ViewBinding(CalendarPageFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing from the layout or the view has another
    // type; the quoted field name is used in that error.
    target.calendarRecycler = Utils.findRequiredViewAsType(source, R.id.fac_calendar_recycler, "field 'calendarRecycler'", RecyclerView.class);
    target.progressWheel = Utils.findRequiredViewAsType(source, R.id.faa_progress, "field 'progressWheel'", ProgressWheel.class);
  }

  @Override
  public void unbind() {
    CalendarPageFragment target = this.target;
    // Unbinding works only once, and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.calendarRecycler = null;
    target.progressWheel = null;
  }
}
