package common;

import java.util.Arrays;
import java.util.List;

/**
 * Operation type codes of the history filter: 0 every operation, 1 write-offs, 2 credits.
 */
public final class OperationTypes {

    public static final int ALL = 0;
    public static final int DEBIT = 1;
    public static final int CREDIT = 2;

    private OperationTypes() {
    }

    /**
     * @return the codes in the order the filter offers them
     */
    public static List<Integer> getAll() {
        return Arrays.asList(ALL, DEBIT, CREDIT);
    }

    /**
     * @return the label of the code; unknown codes get an empty label
     */
    public static String getOperationName(int type) {
        switch (type) {
            case ALL:
                return "Все";
            case DEBIT:
                return "Списания";
            case CREDIT:
                return "Зачисления";
        }
        return "";
    }
}
