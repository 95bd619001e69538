/*
 * Contract-account counterpart of CardStatementManager. loadStatements downloads operations with
 * StatementLoader, saves them to ContractStatementStorage and then signals the BooleanCallback
 * with null, or with the error if the download failed. The recent and range loaders then take
 * their answer from ContractStatementStorage in both cases. The caller gets stored data through
 * onSuccess and, after it, any download error through onError.
 */
package by.st.priormobile.network.managers.history;

import android.content.Context;

import by.st.mbank_utils.exceptions.MBNetworkException;
import by.st.priormobile.PriorMobileApp;
import by.st.priormobile.utils.DateRange;

import app.auth.StatementRequests.ContractOperation;
import app.auth.DateRanges;
import app.auth.BooleanCallback;
import app.auth.CardListCallback;
import app.auth.StatementLoader;
import app.auth.TransactionRecord;
import app.auth.ContractStatementStorage;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ContractStatementManager {

    /**
     * Unlike the card version, the downloaded list is not handed on: the callback only learns
     * whether the download failed.
     */
    public static void loadStatements(Context context, final List<String> accountIds, final Date startDate,
                                      final Date endDate, final BooleanCallback<MBNetworkException> callback,
                                      String logTag) {

        // Copies the ids into a new list for the loader and storage calls.
        final List<String> accounts = new ArrayList<String>(accountIds.size()) {{
            addAll(accountIds);
        }};
        StatementLoader.loadContractStatements(context, accounts,
                startDate, endDate,
                new CardListCallback<ContractOperation>() {
                    @Override
                    public void onSuccess(List<ContractOperation> result) {
                        // Saving uses the application context from PriorMobileApp, not the context
                        // passed in, and the Boolean result of the save is ignored.
                        ContractStatementStorage.saveStatements(PriorMobileApp.getAppFromCompanion(),
                                accounts,
                                result, startDate, endDate,
                                new BooleanCallback<Boolean>() {
                                    @Override
                                    public void onResult(Boolean result) {
                                        callback.onResult(null);
                                    }
                                });
                    }

                    @Override
                    public void onError(MBNetworkException error) {
                        callback.onResult(error);
                    }
                }, logTag);
    }

    public static void loadRecentStatements(Context context, final List<String> accountIds, final int count,
                                            final CardListCallback<TransactionRecord> callback, String logTag) {
        // Null or empty ids give an immediate empty success without any download.
        if (accountIds == null || accountIds.isEmpty()) {
            callback.onSuccess(new ArrayList<TransactionRecord>());
            return;
        }

        Calendar calendar = Calendar.getInstance();
        // Same DateRanges.getRange(calendar, 3) range as the card path; clones keep the range's
        // Date objects out of the asynchronous calls.
        final DateRange range = DateRanges.getRange(calendar, 3);
        Date endDate = range.getEndDate();
        Date startDate = range.getStartDate();
        loadStatements(context, accountIds, (Date) startDate.clone(), (Date) endDate.clone(),
                new ContractStatementCallback(accountIds, count, callback),
                logTag);
    }
    public static void loadStatementsInRange(Context context, final List<String> accountIds, final Date startDate, final Date endDate,
                                             final boolean exclusiveStart,
                                             final CardListCallback<ContractOperation> callback, String logTag) {
        // Same early empty success for null or empty ids.
        if (accountIds == null || accountIds.isEmpty()) {
            callback.onSuccess(new ArrayList<ContractOperation>());
            return;
        }

        loadStatements(context,
                accountIds, (Date) startDate.clone(),
                (Date) endDate.clone(), new BooleanCallback<MBNetworkException>() {
                    @Override
                    public void onResult(final MBNetworkException e) {
                        // With exclusiveStart set and endDate at 12:00:00.000, the storage query
                        // ends at 11:59:59.999; the start bound is passed on unchanged.
                        Date tmpDate = (Date) endDate.clone();
                        // Move the end one millisecond back when the flag is set
                        tmpDate = exclusiveStart ? new Date(endDate.getTime() - 1) : tmpDate;
                        ContractStatementStorage.loadStatementsInRange(
                                PriorMobileApp.getAppFromCompanion(),
                                accountIds, startDate, tmpDate,
                                new BooleanCallback<List<ContractOperation>>() {
                            @Override
                            public void onResult(List<ContractOperation> result) {
                                // Stored results are delivered first, then the download error if
                                // there is one.
                                callback.onSuccess(result);

                                if (e != null)
                                    callback.onError(e);
                            }
                        });
                    }
                },
                logTag);
    }
}
