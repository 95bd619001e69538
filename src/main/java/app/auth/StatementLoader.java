package app.auth;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import by.st.mbank_utils.exceptions.MBNetworkException;

/**
 * Loads the statement of a period for cards or for contracts alone, through {@link StatementRequests}.
 */
public final class StatementLoader {

    private StatementLoader() {
    }

    /**
     * @param logTag name of the asking screen, for the log
     */
    public static void loadCardStatements(Context context, List<String> cardIds, Date startDate, Date endDate,
                                          CardListCallback<StatementEntity> callback, String logTag) {
        load(context, cardIds, Collections.<String>emptyList(), startDate, endDate, StatementEntity.class, callback,
                logTag);
    }

    /**
     * @param logTag name of the asking screen, for the log
     */
    public static void loadContractStatements(Context context, List<String> contractIds, Date startDate, Date endDate,
                                              CardListCallback<StatementRequests.ContractOperation> callback,
                                              String logTag) {
        load(context, Collections.<String>emptyList(), contractIds, startDate, endDate,
                StatementRequests.ContractOperation.class, callback, logTag);
    }

    /** The period's history of the cards and contracts, of which the rows of the given kind are handed on. */
    private static <T> void load(Context context, List<String> cardIds, List<String> contractIds, Date startDate,
                                 Date endDate, final Class<T> kind, final CardListCallback<T> callback, String logTag) {
        StatementRequests.loadHistory(context, cardIds, contractIds, startDate, endDate, true,
                new ResultCallback<List<Transaction>>() {
                    @Override
                    public void onSuccess(List<Transaction> result) {
                        List<T> rows = new ArrayList<>();
                        for (Transaction transaction : result) {
                            if (kind.isInstance(transaction)) {
                                rows.add(kind.cast(transaction));
                            }
                        }
                        callback.onSuccess(rows);
                    }

                    @Override
                    public void onError(MBNetworkException exception) {
                        callback.onError(exception);
                    }
                }, logTag);
    }
}
