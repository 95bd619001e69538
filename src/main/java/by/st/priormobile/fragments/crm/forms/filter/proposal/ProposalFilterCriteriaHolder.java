/*
 * Carries the type, status, date range and date mode chosen on the proposal filter screen. It
 * implements CriteriaHolder, which the fragment stores in a Bundle as a Serializable. The
 * constructor checks type and status with checkNotEmpty and the range with checkNotNull; date mode
 * is not checked. The DateRange is kept by reference, and the public fields can change after
 * construction.
 */
package by.st.priormobile.fragments.crm.forms.filter.proposal;

import by.welvanix.androidkit.filter.core.criteria.CriteriaHolder;
import by.st.priormobile.utils.DateRange;

import app.auth.Preconditions2;

public class ProposalFilterCriteriaHolder implements CriteriaHolder {

    public String type;
    public String status;
    public DateRange dateRange;
    public int dateMode;

    public ProposalFilterCriteriaHolder(String type, String status, DateRange dateRange, int dateMode) {
        Preconditions2.checkNotEmpty(type, "Type must not be null or empty");
        Preconditions2.checkNotEmpty(status, "Status must not be null or empty");
        Preconditions2.checkNotNull(dateRange, "Date range must not be null");

        this.type = type;
        this.status = status;
        this.dateRange = dateRange;
        this.dateMode = dateMode;
    }

    public int getDateMode() {
        return dateMode;
    }

    public DateRange getDateRange() {
        return dateRange;
    }

    public String getStatus() {
        return status;
    }

    public String getType() {
        return type;
    }
}
