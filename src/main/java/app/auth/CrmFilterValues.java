/*
 * Builds the choice lists for the CRM form filters. Both public methods start a list through
 * start, which may put the localized "all" text first. They then add each item's form name or
 * status once, skipping nulls and keeping the order in which values are first seen.
 */
package app.auth;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import by.st.priormobile.R;
import by.st.priormobile.network.wrappers.crm.CrmFormItemWrapper;

/**
 * The values a CRM forms filter offers: the distinct form names (types) or statuses of the listed
 * forms, in list order, optionally after the "all" entry.
 */
public final class CrmFilterValues {

    private CrmFilterValues() {
    }

    public static List<String> getTypeValues(Context context, List<CrmFormItemWrapper> items, boolean withAll) {
        List<String> values = start(context, withAll);
        // A null item list yields only the "all" entry, or an empty list when withAll is false.
        if (items != null) {
            for (CrmFormItemWrapper item : items) {
                addDistinct(values, item.getFormName());
            }
        }
        return values;
    }

    public static List<String> getStatusValues(Context context, List<CrmFormItemWrapper> items, boolean withAll) {
        List<String> values = start(context, withAll);
        if (items != null) {
            for (CrmFormItemWrapper item : items) {
                addDistinct(values, item.getStatus());
            }
        }
        return values;
    }

    private static List<String> start(Context context, boolean withAll) {
        List<String> values = new ArrayList<>();
        if (withAll) {
            values.add(context.getString(R.string.crm_filter_all));
        }
        return values;
    }

    private static void addDistinct(List<String> values, String value) {
        // contains scans the list, so n items cost up to about n² comparisons. A value equal to
        // the "all" text is also dropped, because that text is already in the list.
        if (value != null && !values.contains(value)) {
            values.add(value);
        }
    }
}
