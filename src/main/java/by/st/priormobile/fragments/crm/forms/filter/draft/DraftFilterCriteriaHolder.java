/*
 * Holds a draft filter selection: a form type, a date range and a date preset code, all set at
 * construction. The constructor checks that the type is not empty and that the range is not null.
 * The DateRange is stored as given, not copied, so changes made to that object later show through
 * getDateRange.
 */
package by.st.priormobile.fragments.crm.forms.filter.draft;

import by.welvanix.androidkit.filter.core.criteria.CriteriaHolder;
import by.st.priormobile.utils.DateRange;

import app.auth.Preconditions2;

public class DraftFilterCriteriaHolder implements CriteriaHolder {

    private String type;
    private DateRange dateRange;
    private int dateFilterType;

    public DraftFilterCriteriaHolder(String type, DateRange dateRange, int dateFilterType) {

        Preconditions2.checkNotEmpty(type, "Type must not be null or empty");
        Preconditions2.checkNotNull(dateRange, "Date range must not be null");

        this.type = type;
        this.dateRange = dateRange;
        this.dateFilterType = dateFilterType;
    }

    public int getDateFilterType() {
        return dateFilterType;
    }

    public DateRange getDateRange() {
        return dateRange;
    }

    public String getType() {
        return type;
    }
}
