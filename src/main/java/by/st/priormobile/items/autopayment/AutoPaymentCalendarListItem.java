/*
 * A read-only row for one auto payment in the calendar's day list: it reuses the swipe row layout,
 * shows name and amount with the active icon, hides the swipe icon and turns swiping off.
 */
package by.st.priormobile.items.autopayment;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import by.st.priormobile.R;

import com.daimajia.swipe.SwipeLayout;

import app.auth.AutoPayment;
import app.auth.BaseSwipeListItem;

public class AutoPaymentCalendarListItem extends BaseSwipeListItem {

    @BindView(R.id.iaps_icon)
    public ImageView ivIcon;
    @BindView(R.id.iaps_name)
    public TextView tvName;
    @BindView(R.id.iaps_amount)
    public TextView tvAmount;
    @BindView(R.id.iaps_icon_swipe)
    public ImageView swipeIcon;

    /**
     * Supplies the name and amount that bind shows.
     */
    public AutoPayment payment;

    public AutoPaymentCalendarListItem(AutoPayment payment) {
        this.payment = payment;
    }

    public AutoPayment getPayment() {
        return payment;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_auto_payment_swipe;
    }

    @Override
    public int getSwipeViewId(int position) {
        return 0;//Не используем swipe для этих итемов
    }

    @Override
    public void bind(Context context, View view) {
        tvName.setText(payment.getName());
        tvAmount.setText(payment.getAmount());
        ivIcon.setImageResource(R.drawable.ic_active_autopay);
        swipeIcon.setVisibility(View.GONE);
        // The cast needs the layout's root view to be a SwipeLayout; any other root makes bind
        // throw a ClassCastException.
        SwipeLayout swipeLayout = (SwipeLayout) view;
        swipeLayout.setSwipeEnabled(false);
    }
}
