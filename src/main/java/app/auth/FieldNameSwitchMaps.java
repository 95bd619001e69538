/*
 * Two ordinal-indexed lookup tables that give FieldName constants case numbers for two different
 * switch statements. Constants not listed keep 0.
 */
package app.auth;

import com.ixrevan.sns.core.data.model.FieldName;

public final class FieldNameSwitchMaps {
    /**
     * Covers four constants, numbered 1 to 4 from gender to nationality.
     */
    public static final int[] $SwitchMap$com$sumsub$sns$core$data$model$FieldName = new int[FieldName.values().length];
    public static final int[] $SwitchMap$com$sumsub$sns$core$data$model$FieldName$;

    static {
        // Entries are set through ordinal(), so the numbering stays right if the enum's constants
        // are reordered.
        $SwitchMap$com$sumsub$sns$core$data$model$FieldName[FieldName.gender.ordinal()] = 1;
        $SwitchMap$com$sumsub$sns$core$data$model$FieldName[FieldName.country.ordinal()] = 2;
        $SwitchMap$com$sumsub$sns$core$data$model$FieldName[FieldName.countryOfBirth.ordinal()] = 3;
        $SwitchMap$com$sumsub$sns$core$data$model$FieldName[FieldName.nationality.ordinal()] = 4;
        // Covers ten constants. Constants shared with the first table get other numbers here
        // (gender is 2, not 1), so each table only suits the switch written against it.
        $SwitchMap$com$sumsub$sns$core$data$model$FieldName$ = new int[FieldName.values().length];
        $SwitchMap$com$sumsub$sns$core$data$model$FieldName$[FieldName.dob.ordinal()] = 1;
        $SwitchMap$com$sumsub$sns$core$data$model$FieldName$[FieldName.gender.ordinal()] = 2;
        $SwitchMap$com$sumsub$sns$core$data$model$FieldName$[FieldName.country.ordinal()] = 3;
        $SwitchMap$com$sumsub$sns$core$data$model$FieldName$[FieldName.countryOfBirth.ordinal()] = 4;
        $SwitchMap$com$sumsub$sns$core$data$model$FieldName$[FieldName.nationality.ordinal()] = 5;
        $SwitchMap$com$sumsub$sns$core$data$model$FieldName$[FieldName.email.ordinal()] = 6;
        $SwitchMap$com$sumsub$sns$core$data$model$FieldName$[FieldName.phone.ordinal()] = 7;
        $SwitchMap$com$sumsub$sns$core$data$model$FieldName$[FieldName.firstName.ordinal()] = 8;
        $SwitchMap$com$sumsub$sns$core$data$model$FieldName$[FieldName.lastName.ordinal()] = 9;
        $SwitchMap$com$sumsub$sns$core$data$model$FieldName$[FieldName.middleName.ordinal()] = 10;
    }
}
