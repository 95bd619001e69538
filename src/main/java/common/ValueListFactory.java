package common;

import android.content.Context;

import java.util.List;

import app.auth.CrmFilterValues;
import by.st.priormobile.network.wrappers.crm.CrmFormItemWrapper;

/**
 * The form names (types) a CRM draft filter offers; see {@link CrmFilterValues}.
 */
public final class ValueListFactory {

    private ValueListFactory() {
    }

    public static List<String> createValues(Context context, List<CrmFormItemWrapper> items, boolean withAll) {
        return CrmFilterValues.getTypeValues(context, items, withAll);
    }
}
