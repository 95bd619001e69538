package app.auth;

import common.OperationTypes;

/**
 * Labels of the history operation type codes (see {@link OperationTypes}).
 */
public final class OperTypeNames {

    private OperTypeNames() {
    }

    public static String getName(int type) {
        return OperationTypes.getOperationName(type);
    }
}
