/*
 * Builds and shows the title/value rows of a card transaction's details. createItems turns one
 * TransactionRecord into an ordered list. The card or account row, the transaction date row and
 * the name row are always added. The sum, commission, account-currency sum and posting date rows
 * are added only when their builders return a row rather than null. Each builder reads the record,
 * picks a localized title and formats the value. An instance only writes its title and value into
 * its two text views in bindView.
 */
package by.st.priormobile.items.history;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import by.st.priormobile.R;
import by.st.priormobile.enumes.PriorDateFormat;

import app.PostedTransaction;
import app.auth.AmountFormatter;
import app.auth.BaseListItem;
import app.auth.DateFormatUtils;
import app.auth.ListItem;
import app.auth.StatementEntity;
import app.auth.TransactionRecord;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CardHistoryDetailsItem extends BaseListItem {
    @BindView(R.id.ichd_title)
    public TextView tvTitle;
    @BindView(R.id.ichd_value)
    public TextView tvValue;

    public final String title;
    public final String value;

    public CardHistoryDetailsItem(String title, String value) {
        this.title = title;
        this.value = value;
    }

    /**
     * A null record gives an empty list. The order of the adds below is the order of the rows.
     */
    public static List<ListItem> createItems(Context context, TransactionRecord record) {
        List<ListItem> items = new ArrayList<>();
        if (record != null) {
            items.add(createCardItem(context, record));
            items.add(createTransDateItem(context, record));
            items.add(createNameItem(context, record));

            ListItem sumItem = createSumItem(context, record);
            if (sumItem != null) {
                items.add(sumItem);
            }
            ListItem commissionItem = createCommissionItem(context, record);
            if (commissionItem != null) {
                items.add(commissionItem);
            }
            ListItem sumAccountItem = createSumAccountItem(context, record);
            if (sumAccountItem != null) {
                items.add(sumAccountItem);
            }
            ListItem postingDateItem = createPostingDateItem(context, record);
            if (postingDateItem != null) {
                items.add(postingDateItem);
            }
        }

        return items;
    }

    /**
     * A statement entry gets a posting date from its value date only when it is not blocking and
     * its amount is zero or less. A posted transaction uses its own date. Any other record returns
     * null and gets no row.
     */
    public static ListItem createPostingDateItem(Context context, TransactionRecord record) {
        ListItem listItem = null;
        if (record instanceof StatementEntity && !record.isBlocking() && record.getAmount() <= 0) {
            listItem = new CardHistoryDetailsItem(
                    context.getString(R.string.statements_dialog_posting_date),
                    DateFormatUtils.formatDate(((StatementEntity) record).getValueDate(), PriorDateFormat.MC2_POSTING_DATE.getFormat())
            );
        } else if (record instanceof PostedTransaction) {
            listItem = new CardHistoryDetailsItem(
                    context.getString(R.string.statements_dialog_posting_date),
                    DateFormatUtils.formatDate(record.getDate(), PriorDateFormat.MC2_POSTING_DATE.getFormat()));
        }
        return listItem;
    }

    /**
     * Types 1 and 5 cast the record to StatementEntity, so a record of those types that is not one
     * throws ClassCastException. Type 1 appends the masked card with no space, so a card name of
     * 1234 gives the account name followed by (**** 1234). Types 2 and 3 title the account as a
     * deposit or a credit. Any other type gets an empty title.
     */
    public static ListItem createCardItem(Context context, TransactionRecord record) {
        ListItem listItem;
        switch (record.getType()) {
            case 1:
                String card = "(**** " + ((StatementEntity) record).getCardName() + ")";
                listItem = new CardHistoryDetailsItem(context.getString(R.string.statements_dialog_card), CardHistoryItem.getAccountName(record) + card);
                break;
            case 5:
                StatementEntity entity = (StatementEntity) record;
                // Type 5 also puts a space and the card's own name between the account name and
                // the masked number.
                listItem = new CardHistoryDetailsItem(context.getString(R.string.statements_dialog_card), CardHistoryItem.getAccountName(record) + " " + entity.getCard().getName() + " (**** " + entity.getCardName() + ")");
                break;
            case 2:
                listItem = new CardHistoryDetailsItem(
                        context.getString(R.string.statements_dialog_deposit),
                        CardHistoryItem.getAccountName(record));
                break;
            case 3:
                listItem = new CardHistoryDetailsItem(
                        context.getString(R.string.statements_dialog_credit),
                        CardHistoryItem.getAccountName(record));
                break;

            default:
                listItem = new CardHistoryDetailsItem("", CardHistoryItem.getAccountName(record));
        }
        return listItem;
    }

    public static ListItem createNameItem(Context context, TransactionRecord record) {
        // The alternate name wins whenever it is non-null, even when it is empty.
        return new CardHistoryDetailsItem(context.getString(R.string.statements_dialog_name), record.getAlternateName() != null ? record.getAlternateName() : record.getName());
    }

    /**
     * A zero commission gives no row. A negative commission is titled as a commission and a
     * positive one as a return. The sign sits directly before the formatted absolute amount with
     * no space, so -2.5 gives "-", then formatted 2.5, a space and the currency.
     */
    public static ListItem createCommissionItem(Context context, TransactionRecord record) {
        ListItem listItem = null;
        if (record.getCommission() != 0) {
            String title = record.getCommission() < 0 ? context.getString(R.string.statements_dialog_commission) : context.getString(R.string.statements_dialog_return);
            String val = record.getCommission() > 0 ? "+" : "-";
            listItem = new CardHistoryDetailsItem(title, String.format(val + "%s %s", AmountFormatter.formatAmount(Math.abs(record.getCommission()), record.getCommissionCurrency()), record.getCommissionCurrency()));
        }
        return listItem;
    }

    /**
     * The cast is covered because hasDifferentAmount is true only for a StatementEntity. The value
     * is the entity's fee in the currency taken from getTransactionType, with a sign and a space
     * as in the sum row. Blocking records get the blocking title.
     */
    public static ListItem createSumAccountItem(Context context, TransactionRecord record) {
        ListItem listItem = null;
        if (hasDifferentAmount(record)) {
            StatementEntity statementEntity = (StatementEntity) record;
            String currency = statementEntity.getTransactionType();
            String title = record.isBlocking() ? context.getString(R.string.statements_dialog_sum_account_blocking) : context.getString(R.string.statements_dialog_sum_account);
            String val = statementEntity.getFee() > 0 ? "+" : "-";

            listItem = new CardHistoryDetailsItem(title, String.format(val + " %s %s"
                    , AmountFormatter.formatAmount(Math.abs(statementEntity.getFee()), currency), currency));
        }
        return listItem;
    }

    /**
     * A zero amount gives no row. Otherwise the value is the sign, a space, the absolute amount
     * formatted for the record's currency, another space and the currency, so -10 gives "- ", then
     * formatted 10, then the currency.
     */
    public static ListItem createSumItem(Context context, TransactionRecord record) {
        ListItem listItem = null;
        if (record.getAmount() != 0) {
            String currency = record.getCurrency();
            String val = record.getAmount() > 0 ? "+" : "-";
            listItem = new CardHistoryDetailsItem(context.getString(R.string.statements_dialog_sum), String.format(val + " %s %s", AmountFormatter.formatAmount(Math.abs(record.getAmount()), currency), currency));
        }
        return listItem;
    }

    /**
     * A posted transaction shows its own transaction date and any other record its general date,
     * both in the statement format.
     */
    public static ListItem createTransDateItem(Context context, TransactionRecord record) {
        Date transDate = record instanceof PostedTransaction ? ((PostedTransaction) record).getTransactionDate() : record.getDate();
        CardHistoryDetailsItem transDateItem = new CardHistoryDetailsItem(context.getString(R.string.statements_dialog_trans_date), DateFormatUtils.formatDate(transDate, PriorDateFormat.STATEMENT.getFormat()));
        return transDateItem;
    }

    /**
     * Decides whether the separate account-currency sum row is needed, and is always false for
     * records that are not a StatementEntity. If a statement has a nonzero balance value but a
     * zero amount, the row is needed when the absolute balance and fee differ, so a balance of -30
     * with a fee of 25 gives true. Otherwise it is needed when the currency and currency code
     * differ, or when the amount and fee differ.
     */
    public static boolean hasDifferentAmount(TransactionRecord record) {
        boolean isBlockingAmount = false;
        if (record instanceof StatementEntity) {
            StatementEntity statement = (StatementEntity) record;
            if (Math.abs(statement.getBalanceValue()) > 0 && statement.getAmount() == 0) {
                isBlockingAmount = Math.abs(statement.getBalanceValue()) != Math.abs(statement.getFee());
            } else {
                // getCurrency must not return null here, because equals is called on it.
                isBlockingAmount = !record.getCurrency().equals(record.getCurrencyCode())
                        || record.getAmount() != statement.getFee();
            }
        }
        return isBlockingAmount;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_card_history_details;
    }

    /**
     * tvTitle and tvValue must already be bound before this runs, or these calls throw.
     */
    @Override
    public void bindView(Context context, View view) {
        tvTitle.setText(title);
        tvValue.setText(value);
    }
}
