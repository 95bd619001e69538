package app.auth;

import by.st.priormobile.fragments.crm.forms.support.CrmActionType;

/**
 * The action type of the bank's action type id (see {@link ActionCodeMapper}); unknown ids are
 * OTHER.
 */
public class CrmActionTypeConverter implements Converter<Integer, CrmActionType> {

    @Override
    public CrmActionType convert(Integer from) {
        if (from != null) {
            for (CrmActionType type : CrmActionType.values()) {
                if (from.equals(ActionCodeMapper.CODES.get(type))) {
                    return type;
                }
            }
        }
        return CrmActionType.OTHER;
    }
}
