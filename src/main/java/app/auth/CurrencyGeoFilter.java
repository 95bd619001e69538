/*
 * Filters map geo objects by currency. Objects of any type other than the two Prior types pass
 * through unchanged. Objects of those two types pass only if their parsed currency list holds at
 * least one requested code.
 */
package app.auth;

import by.st.priormobile.enumes.map.GeoType;

import java.util.ArrayList;
import java.util.List;

import selmenix.MBankGeoObject;

public class CurrencyGeoFilter implements ItemFilter<MBankGeoObject> {

    /**
     * Codes to match against each object's currency list; an empty list turns filtering off.
     */
    public List<Integer> currencyCodes;

    public CurrencyGeoFilter(List<Integer> currencyCodes) {
        Preconditions2.requireNotNull(currencyCodes, "Currency codes must not be null");
        this.currencyCodes = currencyCodes;
    }

    @Override
    public List<MBankGeoObject> filter(List<MBankGeoObject> items) {
        List<MBankGeoObject> filteredItems = new ArrayList<>();
        // With no codes to match, the input list itself is returned, not the new filteredItems
        // list.
        if (currencyCodes.isEmpty()) return items;
        for (MBankGeoObject object : items) {
            if (isExcludedType(object)) {
                filteredItems.add(object);
                continue;
            }
            // The currency list is parsed again for every object. If any requested code appears,
            // the object is added once, because break stops at the first hit. Example: requested
            // [1, 2], parsed [2, 1] adds the object only once.
            final List<Integer> list = new CurrencyParser().parseCodes(object.getCurrencyList());
            for (int code : currencyCodes) {
                if (list.contains(code)) {
                    filteredItems.add(object);
                    break;
                }
            }
        }
        return filteredItems;
    }

    /** Objects other than Prior ATMs and exchange points are kept without a currency check. */
    public final boolean isExcludedType(MBankGeoObject object) {
        return object.getTypeId() != GeoType.ATM_PRIOR.getId()
                && object.getTypeId() != GeoType.PPS_PRIOR.getId();
    }
}
