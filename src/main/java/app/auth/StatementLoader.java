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
                                          final CardListCallback<StatementEntity> callback, String logTag) {
        StatementRequests.loadHistory(context, cardIds, Collections.<String>emptyList(), startDate, endDate, true,
                new ResultCallback<List<Transaction>>() {
                    @Override
                    public void onSuccess(List<Transaction> result) {
                        List<StatementEntity> statements = new ArrayList<>();
                        for (Transaction transaction : result) {
                            if (transaction instanceof StatementEntity) {
                                statements.add((StatementEntity) transaction);
                            }
                        }
                        callback.onSuccess(statements);
                    }

                    @Override
                    public void onError(MBNetworkException exception) {
                        callback.onError(exception);
                    }
                }, logTag);
    }

    /**
     * @param logTag name of the asking screen, for the log
     */
    public static void loadContractStatements(Context context, List<String> contractIds, Date startDate, Date endDate,
                                              final CardListCallback<StatementRequests.ContractOperation> callback,
                                              String logTag) {
        StatementRequests.loadHistory(context, Collections.<String>emptyList(), contractIds, startDate, endDate, true,
                new ResultCallback<List<Transaction>>() {
                    @Override
                    public void onSuccess(List<Transaction> result) {
                        List<StatementRequests.ContractOperation> operations = new ArrayList<>();
                        for (Transaction transaction : result) {
                            if (transaction instanceof StatementRequests.ContractOperation) {
                                operations.add((StatementRequests.ContractOperation) transaction);
                            }
                        }
                        callback.onSuccess(operations);
                    }

                    @Override
                    public void onError(MBNetworkException exception) {
                        callback.onError(exception);
                    }
                }, logTag);
    }
}
