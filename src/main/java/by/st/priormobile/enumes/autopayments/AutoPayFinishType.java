/*
 * Lists the ways an automatic payment can end, each with a numeric type id and a label resource,
 * and builds the label list shown for choosing one.
 */
package by.st.priormobile.enumes.autopayments;

import android.content.Context;

import by.st.priormobile.R;

import java.util.ArrayList;
import java.util.List;

public enum AutoPayFinishType {
    DONT_FINISH(1, R.string.autopayments_create_end_type_not_finish),
    AFTER_SEVERAL_TIMES(2, R.string.autopayments_create_end_type_some_repeat),
    ON_CERTAIN_DATE(3, R.string.autopayments_create_end_type_in_date);

    public int typeId;
    public int descriptionId;

    AutoPayFinishType(int typeId, int descriptionId) {
        this.typeId = typeId;
        this.descriptionId = descriptionId;
    }

    public int getDescriptionId() {
        return descriptionId;
    }

    public int getTypeId() {
        return typeId;
    }

    /**
     * Labels come out in declaration order, so index i of the list matches values()[i].
     */
    public static List<String> getDescriptionsList(Context context) {
        List<String> descriptionsList = new ArrayList<>();
        for (int i = 0; i < AutoPayFinishType.values().length; i++) {
            descriptionsList.add(context.getString(AutoPayFinishType.values()[i].getDescriptionId()));
        }
        return descriptionsList;
    }

    /**
     * Only the repeat-count and end-date choices need an extra value; DONT_FINISH and null give
     * false.
     */
    public static boolean needPeriodValue(AutoPayFinishType autoPayFinishType) {
        return autoPayFinishType == AutoPayFinishType.AFTER_SEVERAL_TIMES || autoPayFinishType == AutoPayFinishType.ON_CERTAIN_DATE;
    }
}
