package by.st.priormobile.items.payments;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import by.st.priormobile.R;
import by.st.priormobile.beans.payment.BSService;

import app.auth.BaseListItem;

/**
 * A top-level payment menu row showing a service name with an optional icon.
 */
public class PaymentMainItem extends BaseListItem {
    public final BSService service;
    public final int iconResId;

    @BindView(R.id.ifpm_icon)
    public ImageView ivIcon;
    @BindView(R.id.ifpm_title)
    public TextView tvTitle;

    public PaymentMainItem(BSService service, int iconResId) {
        this.service = service;
        this.iconResId = iconResId;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_fragment_payment_main;
    }

    @Override
    public void bindView(Context context, View v) {
        tvTitle.setText(service.getName());
        // An iconResId of -1 means no icon, and the view is hidden rather than left empty. Other
        // values make the icon visible again, since the row view may be reused.
        if (iconResId == -1) {
            ivIcon.setVisibility(View.GONE);
        } else {
            ivIcon.setImageResource(iconResId);
            ivIcon.setVisibility(View.VISIBLE);
        }
    }

    public BSService getService() {
        return service;
    }
}
