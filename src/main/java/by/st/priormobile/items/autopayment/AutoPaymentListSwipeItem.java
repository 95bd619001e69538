/*
 * A swipeable row for one auto payment in the payments list. bind fills name and amount, sends a
 * tap on the row body to clickListener, and picks the icon and which of the pause, resume and stop
 * actions to show from the payment's status code. The action buttons report back through listener
 * with the payment and the row's current adapter position, read from a tag on the bound view, so
 * bind must run before any action or resetSwipeState.
 */
package by.st.priormobile.items.autopayment;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import by.st.priormobile.R;
import by.st.priormobile.fragments.autopayment.AutoPaymentsListPageFragment;

import app.auth.AutoPayment;
import app.auth.BaseSwipeListItem;
import app.auth.PaymentListController;
import app.auth.SwipeController;

public class AutoPaymentListSwipeItem extends BaseSwipeListItem {

    @BindView(R.id.iaps_icon)
    public ImageView ivIcon;
    @BindView(R.id.iaps_name)
    public TextView tvName;
    @BindView(R.id.iaps_amount)
    public TextView tvAmount;
    @BindView(R.id.iaps_icon_swipe)
    public ImageView swipeIcon;

    public AutoPayment payment;
    /**
     * Receives delete and status-change requests; the item itself changes no data.
     */
    public AutoPaymentsListPageFragment.PaymentActionListener listener;
    public ItemClickListener clickListener;

    /**
     * Row view saved in bind; its tags hold the list holder and the swipe handler.
     */
    public View itemView;

    public AutoPaymentListSwipeItem(AutoPayment payment,
                                    AutoPaymentsListPageFragment.PaymentActionListener listener,
                                    ItemClickListener clickListener) {
        this.payment = payment;
        this.listener = listener;
        this.clickListener = clickListener;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_auto_payment_swipe;
    }

    @Override
    public int getSwipeViewId(int position) {
        // Unlike the calendar and header rows, which return 0, this row names its swipe view.
        return R.id.iaps_swipe;
    }

    @Override
    public void bind(Context context, View view) {
        itemView = view;
        itemView.findViewById(R.id.iaps_item_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onItemClick(payment);
            }
        });
        tvName.setText(payment.getName());
        tvAmount.setText(payment.getAmount());
        // Active shows pause and stop, paused shows stop and resume, and stopped hides all three;
        // any other code leaves the buttons and icon as they were. The delete button is not
        // touched here.
        switch (payment.getStatus()) {
            case 1://ACTIVE
                view.findViewById(R.id.iaps_pause_autopay).setVisibility(View.VISIBLE);
                view.findViewById(R.id.iaps_stop_autopay).setVisibility(View.VISIBLE);
                view.findViewById(R.id.iaps_resume_autopay).setVisibility(View.GONE);
                ivIcon.setImageResource(R.drawable.ic_active_autopay);
                break;
            case 2://PAUSE
                view.findViewById(R.id.iaps_pause_autopay).setVisibility(View.GONE);
                view.findViewById(R.id.iaps_stop_autopay).setVisibility(View.VISIBLE);
                view.findViewById(R.id.iaps_resume_autopay).setVisibility(View.VISIBLE);
                ivIcon.setImageResource(R.drawable.ic_pausa_autopay);
                break;
            case 3://STOP
                view.findViewById(R.id.iaps_pause_autopay).setVisibility(View.GONE);
                view.findViewById(R.id.iaps_stop_autopay).setVisibility(View.GONE);
                view.findViewById(R.id.iaps_resume_autopay).setVisibility(View.GONE);
                ivIcon.setImageResource(R.drawable.ic_stop_autopay);
                break;
        }
    }

    // the item view's tags hold the swipe handler and the list view holder
    public void resetSwipeState() {
        SwipeController swipeItemHandler = (SwipeController) itemView.getTag(SwipeController.TAG);
        PaymentListController.ListItemOwner itemOwner = (PaymentListController.ListItemOwner)
                itemView.getTag(PaymentListController.ITEM_OWNER_TAG);
        // Asks the swipe handler to refresh this row at its current position; if either tag is
        // missing, the call on the null value throws.
        swipeItemHandler.refresh(itemOwner.getAdapterPosition());
    }

    public View getItemView() {
        return itemView;
    }

    @OnClick(R.id.iaps_delete_autopay)
    public void deleteAutoPayment() {
        PaymentListController.ListItemOwner itemOwner = (PaymentListController.ListItemOwner)
                itemView.getTag(PaymentListController.ITEM_OWNER_TAG);
        listener.onDelete(payment, itemOwner.getAdapterPosition());
    }

    /**
     * The position is read at click time rather than saved in bind, so it follows the row if the
     * list shifts after binding. Status values match the cases in bind: 1 active, 2 paused, 3
     * stopped.
     */
    public final void setStatus(int status) {
        PaymentListController.ListItemOwner itemOwner = (PaymentListController.ListItemOwner)
                itemView.getTag(PaymentListController.ITEM_OWNER_TAG);
        listener.onStatusChange(payment, status, itemOwner.getAdapterPosition());
    }

    @OnClick(R.id.iaps_pause_autopay)
    public void pauseAutoPayment() {
        setStatus(2);
    }

    @OnClick(R.id.iaps_resume_autopay)
    public void resumeAutoPayment() {
        setStatus(1);
    }

    @OnClick(R.id.iaps_stop_autopay)
    public void stopAutoPayment() {
        setStatus(3);
    }

    /**
     * Called with the payment whose row body was tapped.
     */
    public interface ItemClickListener {
        void onItemClick(AutoPayment ap);
    }
}
