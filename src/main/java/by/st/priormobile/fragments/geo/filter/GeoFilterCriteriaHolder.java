/*
 * Holds a geo filter choice as two lists of integer codes: checked object types and checked
 * currencies. GeoFilterFragment builds one from its checked rows, stores it in the fragment
 * arguments and reads it back to preset the check boxes. It carries no single type and no date
 * range.
 */
package by.st.priormobile.fragments.geo.filter;

import by.welvanix.androidkit.filter.core.criteria.CriteriaHolder;
import by.st.priormobile.utils.DateRange;

import app.auth.Preconditions2;

import java.util.ArrayList;
import java.util.List;

public class GeoFilterCriteriaHolder implements CriteriaHolder {
    public List<Integer> objectTypes;

    public List<Integer> currencyCodes;

    /**
     * Both lists are stored as passed, not copied, so later changes by the caller show through; a
     * null list fails the check.
     */
    public GeoFilterCriteriaHolder(List<Integer> objectTypes, List<Integer> currencyCodes) {
        Preconditions2.checkNotNull(objectTypes, "Object types object must not be null");
        Preconditions2.checkNotNull(currencyCodes, "Currency codes object must not be null");
        this.objectTypes = objectTypes;
        this.currencyCodes = currencyCodes;
    }

    /**
     * Starts with nothing checked.
     */
    public GeoFilterCriteriaHolder() {
        objectTypes = new ArrayList<>();
        currencyCodes = new ArrayList<>();
    }

    public List<Integer> getCurrencyCodes() {
        return currencyCodes;
    }

    public List<Integer> getObjectTypes() {
        return objectTypes;
    }

    /** Geo criteria choose no single type: the checked types are {@link #getObjectTypes()}. */
    @Override
    public String getType() {
        return null;
    }

    /** Geo criteria have no period. */
    @Override
    public DateRange getDateRange() {
        return null;
    }
}
