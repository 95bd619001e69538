/*
 * Turns a list of statement transactions into display rows, putting a date header row in front of
 * a transaction whenever its day differs from that of the last header. Each transaction becomes a
 * TransactionRecord row, wrapped in ContractTransaction when it is not one already. Header text
 * comes from HeaderDateFormatter with the app context and the history header pattern, and one
 * Calendar is reused for all the day comparisons.
 */
package app.auth;

import android.content.Context;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import by.st.priormobile.PriorMobileApp;
import by.st.priormobile.enumes.PriorDateFormat;
import by.st.priormobile.items.history.CardHistoryHeaderItem;
import by.st.priormobile.items.history.CardHistoryItem;
import common.ContractTransaction;

/**
 * Turns statement operations (newest first) into history rows: a day header before the first
 * operation of each day, then a row per operation.
 */
public final class HistoryItemMapper {

    private HistoryItemMapper() {
    }

    public static List<ListItem> toListItems(List<Transaction> transactions) {
        List<ListItem> items = new ArrayList<>();
        // A null list gives an empty, mutable list, never null.
        if (transactions == null) {
            return items;
        }
        Context context = PriorMobileApp.getAppFromCompanion();
        Calendar calendar = Calendar.getInstance();
        Date currentDay = null;
        for (Transaction transaction : transactions) {
            TransactionRecord record = transaction instanceof TransactionRecord
                    ? (TransactionRecord) transaction
                    : new ContractTransaction(transaction);
            Date date = record.getDate();
            // A transaction with a null date adds no header and leaves currentDay unchanged, so
            // its row falls under the previous header. For example, 5 Mar 10:00, 5 Mar 08:00 and 4
            // Mar give header, row, row, header, row.
            if (date != null && (currentDay == null
                    || !DateFormatUtils.isSameDay(calendar, (Calendar) calendar.clone(), currentDay, date))) {
                currentDay = date;
                // Each header gets a fresh Calendar instance, separate from the one used for the
                // comparisons.
                items.add(new CardHistoryHeaderItem(HeaderDateFormatter.format(context, date, Calendar.getInstance(),
                        PriorDateFormat.HISTORY_HEADER.getFormat())));
            }
            items.add(new CardHistoryItem(record));
        }
        return items;
    }
}
