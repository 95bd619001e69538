package app.auth;

import androidx.fragment.app.FragmentManager;

/**
 * Back stack steps shared by screens that close a whole flow.
 */
public final class BackStackHelper {

    private BackStackHelper() {
    }

    /** Runs the transactions still pending, so a pop that follows sees the whole back stack. */
    public static void prepareForPop(FragmentManager fragmentManager) {
        fragmentManager.executePendingTransactions();
    }
}
