/*
 * Shows a swipeable history of payment checks, mixing date header rows with check rows.
 * insertDateHeaders builds such a list by putting a DateHeaderItem before each change of day;
 * getItemViewType maps headers to type 1 and checks to type 0, and both onCreateViewHolder and
 * onBindViewHolder switch on that type. Swiping a check row reveals a pay action that opens a
 * repeat-payment screen, and tapping the card opens a receipt. Both navigate through the context,
 * which must implement FragmentHost.
 */
package by.st.priormobile.adapters;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import by.st.priormobile.PriorMobileApp;
import by.st.priormobile.R;
import by.st.priormobile.enumes.PriorDateFormat;
import by.st.priormobile.fragments.payments.check_repeat.CheckRepeatPaymentFragment;
import by.st.priormobile.fragments.transfer.ReceiptFragment;

import com.daimajia.swipe.SwipeLayout;

import app.auth.CalendarUtils;
import app.auth.HistoryItem;
import app.auth.HeaderDateFormatter;
import app.auth.DateFormatUtils;
import app.auth.FragmentHost;
import app.auth.FragmentNavigator;
import app.auth.AmountFormatter;
import app.auth.SwipeRecyclerAdapter;
import app.auth.SpanFormatter;
import app.auth.CardIconResolver;
import app.auth.DateHeaderItem;
import app.auth.CardTypeChecker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import selmenix.MBankCard;

public class ChecksRecyclerViewAdapter extends SwipeRecyclerAdapter<RecyclerView.ViewHolder> {

    public final Context context;
    /**
     * The adapter's own copy of the constructor's list; add, replace and clear all edit this one
     * list object in place.
     */
    public List<HistoryItem> items;
    /**
     * A single instance shared by every header bind and passed to HeaderDateFormatter.
     */
    public final Calendar calendar;

    /**
     * Copies the given list, so later changes to the caller's list do not reach the adapter; a
     * null list makes addAll throw here.
     */
    public ChecksRecyclerViewAdapter(final Context context, final List<HistoryItem> items) {
        this.context = context;
        this.items = new ArrayList<HistoryItem>() {
            {
                addAll(items);
            }
        };
        calendar = Calendar.getInstance();
    }

    /**
     * Appends the items as given, so any date headers they need must already be in the list, then
     * redraws everything.
     */
    public void addItems(final List<HistoryItem> items) {
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * Unlike addItems and replaceItems, this sends no notify to the RecyclerView.
     */
    public void clearItems() {
        this.items.clear();
    }

    /**
     * Builds "date  |  name" as one string, with only the separator given the secondary text
     * appearance. TextUtils.concat returns a SpannedString when any part is Spanned, and
     * SpannableString is, so the cast holds.
     */
    public final SpannedString buildSubtitle(final Context context, final String date, final String name) {

        final SpannableString tvDate = new SpannableString(date);

        final Spannable separator = new SpannableString("  |  ");

        final SpannableString tvName = new SpannableString(name);

        separator.setSpan(
                new TextAppearanceSpan(context, R.style.PriorTextView_SecondaryText_Normal),
                0,
                separator.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


        return (SpannedString) TextUtils.concat(tvDate, separator, tvName);
    }

    /**
     * Clears and refills the same list object, then redraws every row.
     */
    public void replaceItems(final List<HistoryItem> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Reports zero rows when the list is null.
        return items != null ? items.size() : 0;
    }

    /**
     * Returns a new list with a DateHeaderItem inserted wherever DateFormatUtils.isSameDay rejects
     * an item's date against currentDate. currentDate starts at the start of today and then
     * follows the last header, so items matching today come first with no header. Only changes are
     * detected, so each day's items must be adjacent. A null or empty input gives an empty list.
     */
    public static List<HistoryItem> insertDateHeaders(final List<HistoryItem> items) {
        final Calendar calendar = Calendar.getInstance();
        // Second Calendar for isSameDay, cloned so it starts with the same settings as the first.
        final Calendar updateCalendar = (Calendar) calendar.clone();
        final List<HistoryItem> newItems = new ArrayList<>();
        if (items != null && items.size() > 0) {
            Date currentDate = CalendarUtils.getDayStart(calendar, new Date());
            for (final HistoryItem item : items) {
                if (!DateFormatUtils.isSameDay(
                        calendar,
                        updateCalendar,
                        currentDate,
                        item.getDate())) {
                    newItems.add(new DateHeaderItem(item.getDate()));
                    // Later items of that day are compared against this header's date, so they get
                    // no header of their own.
                    currentDate = item.getDate();
                }

                newItems.add(item);
            }
        }
        return newItems;
    }


    @Override
    public int getItemViewType(final int position) {
        // Headers are type 1 and checks type 0; onCreateViewHolder handles only these two values.
        return items.get(position) instanceof DateHeaderItem ? 1 : 0;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final HistoryItem item = items.get(position);
        if (getItemViewType(position) == 0) {
            final SimpleViewHolder h = (SimpleViewHolder) holder;

            int id;

            // LayDown keeps the action layer fixed underneath while the row surface slides.
            h.swipeLayout.setShowMode(SwipeLayout.ShowMode.LayDown);
            // Listeners are set again on every bind, so a recycled holder always acts on the item
            // captured for this position.
            h.ivPay.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(final View v) {
                            // Closes any open swipe rows before moving to the repeat-payment
                            // screen.
                            itemManager.closeAllItems();
                            // The click throws ClassCastException unless the context implements
                            // FragmentHost.
                            FragmentNavigator.navigate(
                                    ((FragmentHost) context).getHostFragmentManager(),
                                    R.id.amaz_content_frame,
                                    CheckRepeatPaymentFragment.newInstance(item),
                                    CheckRepeatPaymentFragment.TAG
                            );
                        }
                    }
            );

            // An account number of 0 turns into the string "0", so the account alias is used for
            // the icon lookup instead.
            String cardAccount = String.valueOf(item.getAccountNumber());
            final String accNumber = "0".equals(cardAccount) ? item.getAccountAlias() : cardAccount;

            // Transfer cards get a fixed icon; any other check's icon is resolved from the account
            // string.
            if (CardTypeChecker.isTransferCard(item.getCardNumber())) {
                id = R.drawable.ic_transfer_card;
            } else {
                id = CardIconResolver.resolve(accNumber);
            }

            h.ivIcon.setImageResource(id);

            // Every amount is shown as a debit, "- <formatted amount> <currency>", in the negative
            // color.
            h.tvAmount.setText(
                    SpanFormatter.applyStyleWithColor(
                            context,
                            String
                                    .format(
                                            "- %s %s",
                                            AmountFormatter.formatAmount(item.getAmount(), item.getCurrency()),
                                            item.getCurrency()),
                            R.style.PriorTextView_PrimaryText_Normal,
                            R.attr.colorPriorNegative));


            final MBankCard card = item.getCard();
            // The subtitle is the formatted check date plus the card name, or an empty name when
            // the item has no card.
            h.tvDate.setText(buildSubtitle(context, DateFormatUtils.format(item.getDate(), PriorDateFormat.CHECK_DATE.getFormat()), card != null ? card.getName() : ""));
            // String.format writes "null" for a missing name or subtitle.
            h.tvDetails.setText(String.format("%s %s", item.getName(), item.getSubtitle()));
            h.cardView.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(final View v) {
                            final ReceiptFragment fragment = ReceiptFragment.newInstanceFromTransfer(item);
                            FragmentNavigator
                                    .navigate(
                                            ((FragmentHost) context).getHostFragmentManager(),
                                            R.id.amaz_content_frame,
                                            fragment,
                                            ReceiptFragment.TAG);
                        }
                    }
            );

            // Hands the row and position to the inherited itemManager, the same one that
            // closeAllItems uses above.
            itemManager.bindView(h.itemView, position);

            // Read-only checks cannot be swiped, and their swipe hint becomes INVISIBLE rather
            // than GONE, so the row keeps its layout space.
            final boolean allowed = !item.isReadOnly();
            h.swipeLayout.setSwipeEnabled(allowed);
            h.vSwipe.setVisibility(allowed ? View.VISIBLE : View.INVISIBLE);

            // Stores the flag on the row's root view under payments_swipe_enabled, for code that
            // reads it from the view.
            SimpleViewHolder.rootViewOf(h).setTag(R.id.payments_swipe_enabled, allowed);

        } else {
            final SimpleHeaderViewHolder h = (SimpleHeaderViewHolder) holder;
            // Header text comes from the shared calendar and the app instance, not from the
            // adapter's context.
            h.tvHeader.setText(
                    HeaderDateFormatter.format(
                            PriorMobileApp.getAppFromCompanion(),
                            item.getDate(),
                            calendar,
                            PriorDateFormat.HISTORY_HEADER.getFormat()));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(
            final ViewGroup parent, final int viewType) {
        // Any other view type would leave holder null; getItemViewType produces only 0 and 1.
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case 0:
                // Inflated with attachToRoot false because the RecyclerView attaches rows itself.
                holder =
                        new SimpleViewHolder(
                                LayoutInflater.from(parent.getContext())
                                        .inflate(R.layout.item_payment_swipe_check, parent, false));
                break;
            case 1:
                holder =
                        new SimpleHeaderViewHolder(
                                LayoutInflater.from(parent.getContext())
                                        .inflate(
                                                R.layout.item_card_history_header,
                                                parent,
                                                false));
                break;
        }
        return holder;
    }

    @Override
    public int getSwipeViewId(final int position) {
        // Every row reports the same SwipeLayout id, whatever its position.
        return R.id.ipsc_swipe;
    }

    /**
     * The tvHeader field is filled by ButterKnife.bind in the constructor.
     */
    public static class SimpleHeaderViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ichh_header)
        public TextView tvHeader;

        public SimpleHeaderViewHolder(final View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * The annotated fields are filled by ButterKnife.bind in the constructor.
     */
    public static class SimpleViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ipsc_icon)
        public ImageView ivIcon;
        @BindView(R.id.ipsc_icon_swipe)
        public View vSwipe;
        @BindView(R.id.ipsc_amount)
        public TextView tvAmount;
        @BindView(R.id.ipsc_date)
        public TextView tvDate;
        @BindView(R.id.ipsc_details)
        public TextView tvDetails;
        @BindView(R.id.ipsc_swipe)
        public SwipeLayout swipeLayout;
        @BindView(R.id.ipsc_pay)
        public View ivPay;
        @BindView(R.id.ipsc_card_view)
        public View cardView;

        public final View rootView;

        public SimpleViewHolder(final View itemView) {
            super(itemView);
            // rootView is the same view as itemView and is exposed through rootViewOf and
            // getRootView.
            rootView = itemView;
            ButterKnife.bind(this, itemView);
        }

        public static View rootViewOf(final SimpleViewHolder holder) {
            return holder.rootView;
        }

        public View getRootView() {
            return rootView;
        }
    }
}
