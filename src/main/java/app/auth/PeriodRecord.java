/*
 * A mutable record holding an id, a start and end date, a label and a count, with a getter and
 * setter for each field. All fields are reference types, so each can be null. Neither constructor
 * checks that the start date comes before the end date.
 */
package app.auth;

import java.util.Date;

public class PeriodRecord {
    public Long id;
    public Date startDate;
    public Date endDate;
    public String label;
    public Integer count;

    /**
     * Leaves every field null, so callers fill it in through the setters.
     */
    public PeriodRecord() {
    }

    public Date getStartDate() {
        return this.startDate;
    }

    public Date getEndDate() {
        return this.endDate;
    }

    public Long getId() {
        return this.id;
    }

    public String getLabel() {
        return this.label;
    }

    public Integer getCount() {
        return this.count;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    /**
     * Stores the given references as they are, nulls included.
     */
    public PeriodRecord(Long id, Date startDate, Date endDate, String label, Integer count) {
        this.id = id;
        this.startDate = startDate;
        this.endDate = endDate;
        this.label = label;
        this.count = count;
    }
}
