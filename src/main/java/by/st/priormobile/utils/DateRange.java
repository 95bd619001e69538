package by.st.priormobile.utils;

import java.io.Serializable;
import java.util.Date;

/**
 * Period between two dates, as picked in filters; kept serializable for fragment arguments.
 */
public class DateRange implements Serializable {

    private Date startDate;
    private Date endDate;

    public DateRange(Date startDate, Date endDate) {
        this.startDate = startDate;
        this.endDate = endDate;
    }

    public Date getStartDate() {
        return startDate;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    public Date getEndDate() {
        return endDate;
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

    /** Same as {@link #getStartDate()}. */
    public Date getStart() {
        return startDate;
    }

    /** Same as {@link #getEndDate()}. */
    public Date getEnd() {
        return endDate;
    }
}
