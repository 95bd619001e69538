/*
 * Turns transaction records into rows of the card history list and fills each row's views from its
 * record. wrapStatements makes one row per record. bind, run once the annotated view fields are
 * injected, sets the amount, commission, icon, colours, date line and description. The date line
 * joins a formatted date with the name from getAccountName through buildDetailsText. The record is
 * fixed at construction, and a tap opens a details dialog built from it.
 */
package by.st.priormobile.items.history;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import by.st.priormobile.R;
import by.st.priormobile.dialogs.history.StatementDetailsDialog;
import by.st.priormobile.enumes.PriorDateFormat;

import common.BaseHistoryItem;
import common.ContractTransaction;
import app.auth.AmountFormatter;
import app.auth.AttributeColorResolver;
import app.auth.DateFormatUtils;
import app.auth.DrawableResolver;
import app.auth.ListItem;
import app.auth.SpanFormatter;
import app.auth.StatementEntity;
import app.auth.TransactionRecord;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CardHistoryItem extends BaseHistoryItem {

    @BindView(R.id.ich_icon)
    public ImageView ivIcon;

    @BindView(R.id.ich_amount)
    public TextView tvAmount;

    @BindView(R.id.ich_date)
    public TextView tvDate;

    @BindView(R.id.ich_commission)
    public TextView tvCommission;

    @BindView(R.id.ich_statement_blocked)
    public TextView tvBlockedText;

    @BindView(R.id.ich_details)
    public TextView tvDetails;

    public final TransactionRecord statement;

    public CardHistoryItem(TransactionRecord statement) {
        this.statement = statement;
    }

    public static TransactionRecord getStatement(CardHistoryItem item) {
        return item.statement;
    }

    /**
     * A null list gives an empty list, not null, so callers can use the result without a check.
     */
    public static List<ListItem> wrapStatements(List<TransactionRecord> records) {
        List<ListItem> result = new ArrayList<>();
        if (records != null) {
            for (TransactionRecord record: records) {
                result.add(new CardHistoryItem(record));
            }
        }
        return result;
    }

    /**
     * A StatementEntity with a non-null comment gets it after four asterisks, so a comment of 1234
     * gives "**** 1234". Without a comment it falls back to the bank card name. A
     * ContractTransaction gives its contract name. Any other record, or one whose checked fields
     * are null, gives an empty string.
     */
    public static String getAccountName(TransactionRecord statement) {
        if (statement instanceof StatementEntity) {
            if (((StatementEntity) statement).getComment() != null) {
                return (String.format("**** %s", ((StatementEntity) statement).getComment()));
            } else if (((StatementEntity) statement).getBankCard() != null)
                return ((StatementEntity) statement).getBankCard().getName();
        } else if (statement instanceof ContractTransaction) {
            if (((ContractTransaction) statement).getContract() != null) {
                return (((ContractTransaction) statement).getContract().getName());
            }
        }

        return "";
    }


    @Override
    public void bind(final Context context, View root) {
        final String currency = statement.getCurrency();
        // A zero amount hides the amount view, and the commission then aligns to the start instead
        // of the end.
        tvAmount.setVisibility(statement.getAmount() != 0 ? View.VISIBLE : View.GONE);
        tvCommission.setGravity(statement.getAmount() != 0 ? Gravity.END : Gravity.START);

        // Types 1 and 5 show a signed amount, the others an unsigned one in the negative colour
        if (statement.getType() == 1 || statement.getType() == 5) {
            // An amount of -12.5 gives "- ", the formatted 12.5, a space and the currency. A
            // blocked row keeps the sign but takes the inactive colour.
            tvAmount.setText(SpanFormatter.format(context, String.format("%s %s %s", (statement.getAmount() > 0) ? "+" : "-",
                    AmountFormatter.format(Math.abs(statement.getAmount()), currency),
                    currency), R.style.PriorTextView_PrimaryText_Normal, statement.isBlocked() ? R.attr.colorPriorInactiveText :
                    (statement.getAmount() > 0) ? R.attr.colorPriorPositive : R.attr.colorPriorNegative));
        } else {
            tvAmount.setText(SpanFormatter.format(context, String.format("%s %s",
                    AmountFormatter.format(Math.abs(statement.getAmount()), currency),
                    currency), R.style.PriorTextView_PrimaryText_Normal, R.attr.colorPriorNegative));
        }

        // A negative commission uses the commission string and a positive one the return string,
        // both filled with the absolute value and the commission currency. Zero sets empty text.
        if (statement.getCommission() != 0) {
            tvCommission.setText(context.getResources().getString((statement.getCommission() < 0) ? R.string.statements_commission : R.string.statements_return,
                    AmountFormatter.format(Math.abs(statement.getCommission()), statement.getCommissionCurrency()),
                    statement.getCommissionCurrency()));
        } else  {
            tvCommission.setText("");
        }

        // Each branch sets both text colours and the icon, so every bind sets them whatever the
        // row showed before.
        if (!statement.isBlocked()) {
            tvDate.setTextColor(AttributeColorResolver.resolveColor(context, R.attr.colorPriorPrimaryText));
            tvDetails.setTextColor(AttributeColorResolver.resolveColor(context, R.attr.colorPriorSecondaryText));
            int iconId;

            // Types 1 and 5 use the add-money icon for a positive amount and the default payment
            // icon otherwise. Types 2 and 3 have their own images, and any other type gets the
            // transparent colour resource.
            if (statement.getType() == 1 || statement.getType() == 5) {
                if (statement.getAmount() > 0) {
                    iconId = R.drawable.ic_operation_add_money;
                } else {
                    iconId = R.drawable.ic_payment_default;
                }
            } else if (statement.getType() == 2) {
                iconId = R.drawable.ic_image_deposite;
            } else if (statement.getType() == 3) {
                iconId = R.drawable.ic_credit_image;
            } else {
                iconId = android.R.color.transparent;
            }
            ivIcon.setImageResource(iconId);

        } else {
            ivIcon.setImageDrawable(DrawableResolver.resolveDrawable(context, R.attr.drawableOperationBlock));
            tvDate.setTextColor(AttributeColorResolver.resolveColor(context, R.attr.colorPriorInactiveText));
            tvDetails.setTextColor(AttributeColorResolver.resolveColor(context, R.attr.colorPriorInactiveText));
        }
        // A blocked row shows its label and hides the commission; an unblocked row does the
        // reverse.
        tvBlockedText.setVisibility(statement.isBlocked() ? View.VISIBLE : View.GONE);
        tvCommission.setVisibility(statement.isBlocked() ? View.GONE : View.VISIBLE);

        // Contract transactions are dated by their operation date and other records by getDate,
        // both in the check-date pattern.
        if (statement instanceof ContractTransaction) {
            Date operationDate = ((ContractTransaction)statement).getOperationDate();
            String date = DateFormatUtils.format(operationDate, PriorDateFormat.CHECK_DATE.getFormat());
            tvDate.setText(buildDetailsText(context, date, getAccountName(statement), statement.isBlocked()));
        } else {
            String date = DateFormatUtils.format(statement.getDate(), PriorDateFormat.CHECK_DATE.getFormat());
            tvDate.setText(buildDetailsText(context, date, getAccountName(statement), statement.isBlocked()));
        }
        // The name is used only when the description is null, not when it is empty.
        tvDetails.setText((statement.getDescription() != null) ? statement.getDescription() : statement.getName());

        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new StatementDetailsDialog(context, CardHistoryDetailsItem.createItems(context, CardHistoryItem.getStatement(CardHistoryItem.this))).show();
            }
        });
    }

    /**
     * Joins the date, a spaced vertical bar and the account name. The date keeps the view's own
     * style. The bar takes the secondary style and the name the primary style, and both take the
     * inactive style when blocked. An empty name still leaves the bar after the date.
     */
    public final SpannedString buildDetailsText(Context context, String dateTimeText, String accountName, boolean blocked) {
        final Spannable dateTime = new SpannableString(dateTimeText);
        final Spannable divider = new SpannableString("  |  ");
        final Spannable account = new SpannableString(accountName);

        divider.setSpan(new TextAppearanceSpan(
                context, blocked
                ? R.style.PriorTextView_InactiveText_Normal
                : R.style.PriorTextView_SecondaryText_Normal), 0,
                divider.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        account.setSpan(new TextAppearanceSpan(
                context, blocked
                ? R.style.PriorTextView_InactiveText_Normal
                : R.style.PriorTextView_PrimaryText_Normal), 0,
                account.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // TextUtils.concat returns a SpannedString when its parts carry spans, which is what lets
        // this cast hold.
        return (SpannedString) TextUtils.concat(dateTime, divider, account);
    }

    public double getAmount() {
        return statement.getAmount();
    }

    public boolean isBlocked() {
        return statement.isBlocked();
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_card_history;
    }
}
