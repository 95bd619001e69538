package app.auth;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import by.st.mbank_utils.exceptions.MBNetworkException;
import by.st.priormobile.PriorMobileApp;
import selmenix.MBankContract;

/**
 * Loads the statement of cards and contracts for a period: card entries and contract operations
 * together, newest first.
 */
public final class StatementRequests {

    public static final String PATH = "Statements/GetStatements";

    private StatementRequests() {
    }

    /**
     * @param fromStart true when the list is loaded anew from its start
     * @param tag       name of the asking screen, for the log
     */
    public static void loadHistory(Context context, List<String> cardIds, List<String> contractIds, Date dateFrom, Date dateTo,
                                   boolean fromStart, final ResultCallback<List<Transaction>> callback, String tag) {
        JSONObject body = ApiCalls.sessionBody();
        ApiCalls.put(body, "cardIds", new JSONArray(cardIds == null ? new ArrayList<String>() : cardIds));
        ApiCalls.put(body, "contractIds", new JSONArray(contractIds == null ? new ArrayList<String>() : contractIds));
        if (dateFrom != null) {
            ApiCalls.put(body, "dateFrom", DateFormatUtils.format(dateFrom, ApiFactory.DATE_FORMAT));
        }
        if (dateTo != null) {
            ApiCalls.put(body, "dateTo", DateFormatUtils.format(dateTo, ApiFactory.DATE_FORMAT));
        }
        ApiCalls.post(context, PATH, body, new TypeToken<BaseResponse<Statements>>() {}.getType(),
                new ResultCallback<Statements>() {
                    @Override
                    public void onSuccess(Statements result) {
                        callback.onSuccess(result.toTransactions());
                    }

                    @Override
                    public void onError(MBNetworkException exception) {
                        callback.onError(exception);
                    }
                });
    }

    /**
     * Loads all operations of the cards and contracts and posts a {@link CardStatementsReceivedEvent} with the
     * newest count of them.
     *
     * @param tag name of the asking screen, for the log
     */
    public static void load(Context context, List<String> cardIds, List<String> contractIds, final int count, String tag) {
        loadHistory(context, cardIds, contractIds, null, null, true, new ResultCallback<List<Transaction>>() {
            @Override
            public void onSuccess(List<Transaction> result) {
                List<Transaction> latest = new ArrayList<>(result.subList(0, Math.min(count, result.size())));
                PriorMobileApp.getAppFromCompanion().getDependencies().post(new CardStatementsReceivedEvent(latest, null));
            }

            @Override
            public void onError(MBNetworkException exception) {
                PriorMobileApp.getAppFromCompanion().getDependencies().post(new CardStatementsReceivedEvent(null, exception));
            }
        }, tag);
    }

    /**
     * @return the first count operations (newest first) as the history rows take them; a contract operation
     * is wrapped as a {@link common.ContractTransaction}
     */
    public static List<TransactionRecord> takeLatest(int count, List<Transaction> transactions) {
        List<TransactionRecord> latest = new ArrayList<>();
        for (Transaction transaction : transactions) {
            if (latest.size() == count) {
                break;
            }
            latest.add(transaction instanceof TransactionRecord
                    ? (TransactionRecord) transaction
                    : new common.ContractTransaction(transaction));
        }
        return latest;
    }

    /**
     * The answer: the card entries and the contract operations of the period.
     */
    public static class Statements {
        @SerializedName("cardStatements")
        public List<StatementEntity> cardStatements;

        @SerializedName("contractOperations")
        public List<ContractOperation> contractOperations;

        /** Both lists in one, newest first; card entries can load their card from the database. */
        public List<Transaction> toTransactions() {
            List<Transaction> all = new ArrayList<>();
            if (cardStatements != null) {
                for (StatementEntity entity : cardStatements) {
                    entity.attachDao(PriorMobileApp.getAppFromCompanion().getDaoSession());
                    all.add(entity);
                }
            }
            if (contractOperations != null) {
                all.addAll(contractOperations);
            }
            Collections.sort(all, (a, b) -> {
                Date first = a.getDate();
                Date second = b.getDate();
                if (first == null || second == null) {
                    return first == null ? (second == null ? 0 : 1) : -1;
                }
                return second.compareTo(first);
            });
            return all;
        }
    }

    /**
     * An operation of a deposit or credit contract.
     */
    public static class ContractOperation implements Transaction {
        @SerializedName("contractId")
        public String contractId;

        @SerializedName("date")
        public Date date;

        @SerializedName("valueDate")
        public Date valueDate;

        @SerializedName("name")
        public String name;

        @SerializedName("description")
        public String description;

        @SerializedName("amount")
        public double amount;

        @SerializedName("currency")
        public String currency;

        @SerializedName("confirmed")
        public boolean confirmed;

        @Override
        public Date getDate() {
            return date;
        }

        @Override
        public Date getValueDate() {
            return valueDate;
        }

        @Override
        public String getName() {
            return name;
        }

        @Override
        public String getDescription() {
            return description;
        }

        @Override
        public double getAmount() {
            return amount;
        }

        @Override
        public String getCurrency() {
            return currency;
        }

        @Override
        public boolean isConfirmed() {
            return confirmed;
        }

        /** The session's contract of the operation, or null. */
        @Override
        public MBankContract getContract() {
            UserSession session = PriorMobileApp.getAppFromCompanion().getActiveSession();
            return session == null ? null : session.findAccountById(contractId);
        }
    }
}
