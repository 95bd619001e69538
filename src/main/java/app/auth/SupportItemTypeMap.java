/*
 * Lookup array from SNSSupportItem.Type ordinal to a fixed case number: Url gives 1, Email 2,
 * Custom 3, and any other constant keeps the default 0. It is sized from values() and filled by
 * ordinal at class load, so the numbers stay tied to the constants even if the enum's order
 * changes.
 */
package app.auth;

import com.ixrevan.sns.core.data.model.SNSSupportItem;

public final class SupportItemTypeMap {
    public static final int[] $SwitchMap$com$sumsub$sns$core$data$model$SNSSupportItem$Type = new int[SNSSupportItem.Type.values().length];

    static {
        $SwitchMap$com$sumsub$sns$core$data$model$SNSSupportItem$Type[SNSSupportItem.Type.Url.ordinal()] = 1;
        $SwitchMap$com$sumsub$sns$core$data$model$SNSSupportItem$Type[SNSSupportItem.Type.Email.ordinal()] = 2;
        $SwitchMap$com$sumsub$sns$core$data$model$SNSSupportItem$Type[SNSSupportItem.Type.Custom.ordinal()] = 3;
    }
}
