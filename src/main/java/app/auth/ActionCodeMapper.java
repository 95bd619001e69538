package app.auth;

import java.util.EnumMap;
import java.util.Map;

import by.st.priormobile.fragments.crm.forms.support.CrmActionType;

/**
 * The bank's code of a form action, as a form is opened with it: 2 edit, 3 delete (1, the default,
 * opens a new form). OTHER has no code.
 */
public class ActionCodeMapper implements Converter<CrmActionType, Integer> {

    public static final Map<CrmActionType, Integer> CODES = new EnumMap<>(CrmActionType.class);

    static {
        CODES.put(CrmActionType.EDIT, 2);
        CODES.put(CrmActionType.DELETE, 3);
    }

    /** @return the code, or null for a type without one */
    public Integer toCode(CrmActionType type) {
        return type == null ? null : CODES.get(type);
    }

    @Override
    public Integer convert(CrmActionType from) {
        return toCode(from);
    }
}
