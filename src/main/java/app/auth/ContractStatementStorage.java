/*
 * Keeps contract operations in a process-wide map from contract id to a list, held only in memory
 * and guarded by synchronizing on the map. saveStatements first drops stored operations inside the
 * date window for the named contracts, then adds each loaded operation under its own contract id.
 * The loads merge the lists of the named contracts into a copy and sort it newest first. Each
 * callback runs at once on the caller's thread.
 */
package app.auth;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The contracts' loaded operations, by contract. No table of the database holds contract operations, so they are
 * kept while the app runs.
 */
public final class ContractStatementStorage {

    /**
     * The lists are mutable ArrayLists created in saveStatements; every read or write of the map
     * and its lists happens inside synchronized (OPERATIONS).
     */
    private static final Map<String, List<StatementRequests.ContractOperation>> OPERATIONS = new HashMap<>();

    private ContractStatementStorage() {
    }

    /**
     * Replaces the stored operations of the contracts within the period (bounds included) by the loaded ones.
     */
    public static void saveStatements(Context context, List<String> contractIds,
                                      List<StatementRequests.ContractOperation> operations, Date startDate, Date endDate,
                                      BooleanCallback<Boolean> callback) {
        synchronized (OPERATIONS) {
            // Only contracts named in contractIds are cleared; one with no list yet has nothing to
            // remove.
            for (String contractId : contractIds) {
                List<StatementRequests.ContractOperation> stored = OPERATIONS.get(contractId);
                if (stored == null) {
                    continue;
                }
                for (Iterator<StatementRequests.ContractOperation> it = stored.iterator(); it.hasNext(); ) {
                    if (isInRange(it.next(), startDate, endDate)) {
                        it.remove();
                    }
                }
            }
            // Each operation goes under its own contractId, even when that id is not in
            // contractIds. Nothing checks for duplicates or for dates outside the window.
            for (StatementRequests.ContractOperation operation : operations) {
                List<StatementRequests.ContractOperation> stored = OPERATIONS.get(operation.contractId);
                if (stored == null) {
                    stored = new ArrayList<>();
                    OPERATIONS.put(operation.contractId, stored);
                }
                stored.add(operation);
            }
        }
        // The callback runs after the lock is released and always receives true.
        callback.onResult(true);
    }

    /**
     * Hands on the stored operations of the contracts within the period (bounds included), newest first.
     */
    public static void loadStatementsInRange(Context context, List<String> contractIds, Date startDate, Date endDate,
                                             BooleanCallback<List<StatementRequests.ContractOperation>> callback) {
        List<StatementRequests.ContractOperation> result = new ArrayList<>();
        // stored returns a copy made under the lock, so the filtering runs without holding it.
        for (StatementRequests.ContractOperation operation : stored(contractIds)) {
            if (isInRange(operation, startDate, endDate)) {
                result.add(operation);
            }
        }
        callback.onResult(result);
    }

    /**
     * Hands on the newest count stored operations of the contracts, newest first.
     */
    public static void loadRecentStatements(Context context, List<String> contractIds, int count,
                                            BooleanCallback<List<StatementRequests.ContractOperation>> callback) {
        List<StatementRequests.ContractOperation> result = stored(contractIds);
        // With count 10 and 4 stored operations this takes subList(0, 4); a count of 0 gives an
        // empty list. The sublist is copied so the caller gets its own list.
        callback.onResult(new ArrayList<>(result.subList(0, Math.min(count, result.size()))));
    }

    /** The stored operations of the contracts, newest first. */
    private static List<StatementRequests.ContractOperation> stored(List<String> contractIds) {
        List<StatementRequests.ContractOperation> result = new ArrayList<>();
        synchronized (OPERATIONS) {
            for (String contractId : contractIds) {
                List<StatementRequests.ContractOperation> stored = OPERATIONS.get(contractId);
                if (stored != null) {
                    result.addAll(stored);
                }
            }
        }
        // The comparator puts later dates first. Collections.sort is stable, so operations with
        // equal dates keep the order of contractIds and then their insertion order.
        Collections.sort(result, (a, b) -> b.getDate().compareTo(a.getDate()));
        return result;
    }

    private static boolean isInRange(StatementRequests.ContractOperation operation, Date startDate, Date endDate) {
        // The bounds compare milliseconds and are inclusive: an operation dated exactly at
        // startDate or endDate is in range.
        long date = operation.getDate().getTime();
        return startDate.getTime() <= date && endDate.getTime() >= date;
    }
}
