package by.welvanix.androidkit.filter.core.criteria;

import java.io.Serializable;

import by.st.priormobile.utils.DateRange;

/**
 * Criteria chosen in a filter screen (type and period); serializable so a filter form can be restored.
 */
public interface CriteriaHolder extends Serializable {

    String getType();

    DateRange getDateRange();
}
