/*
 * Ordinal-indexed table giving ReviewAnswerType case numbers for a switch: Green is 1, Red is 2,
 * and any other constant is 0.
 */
package app.auth;

import com.ixrevan.sns.core.data.model.ReviewAnswerType;

public final class ReviewAnswerSwitchMap {
    public static final int[] $SwitchMap$com$sumsub$sns$core$data$model$ReviewAnswerType = new int[ReviewAnswerType.values().length];

    static {
        $SwitchMap$com$sumsub$sns$core$data$model$ReviewAnswerType[ReviewAnswerType.Green.ordinal()] = 1;
        $SwitchMap$com$sumsub$sns$core$data$model$ReviewAnswerType[ReviewAnswerType.Red.ordinal()] = 2;
    }
}
