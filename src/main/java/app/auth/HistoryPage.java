package app.auth;

/**
 * A page of the product history screen (statements, checks) that a new filter is applied to.
 */
public interface HistoryPage {

    void applyFilter(FilterCriteria filter);
}
