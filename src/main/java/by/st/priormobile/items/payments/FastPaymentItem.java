/*
 * Shows a saved or preset payment as a list row with an icon, a name and an optional account line.
 * Items come from saved payment beans through fromBeans, or from the create factories, which build
 * a bean from a fixed service id and a localized title. bindView sets out the text. bindIcon picks
 * a drawable from the payment kind or service id. For phone services where contact access is
 * granted, it then swaps in the photo of the contact found for the payment account.
 */
package by.st.priormobile.items.payments;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import by.st.priormobile.R;
import by.st.priormobile.network.beans.payments.free.SavePaymentBean;

import app.auth.BaseListItem;
import app.auth.CardIconResolver;
import app.auth.CardTypeChecker;
import app.auth.ColorResolver;
import app.auth.ContactMatch;
import app.auth.ContactResolver;
import app.auth.ListItem;
import app.auth.ServiceIdUtils;

import java.util.ArrayList;
import java.util.List;

public class FastPaymentItem extends BaseListItem {
    public SavePaymentBean bean;

    @BindView(R.id.ifp_icon)
    public ImageView icon;
    @BindView(R.id.ifp_name)
    public TextView name;
    @BindView(R.id.ifp_account)
    public TextView account;

    public FastPaymentItem(SavePaymentBean bean) {
        this.bean = bean;
    }

    public static List<ListItem> fromBeans(List<SavePaymentBean> beans) {
        // The list is sized from beans.size(), so beans must not be null.
        List<ListItem> items = new ArrayList<>(beans.size());
        for (SavePaymentBean bean : beans) {
            items.add(new FastPaymentItem(bean));
        }
        return items;
    }

    /**
     * Each of these factories builds a bean from nothing but a fixed service id string and a
     * string resource for its displayed name.
     */
    public static FastPaymentItem createLifePayment(Context context) {
        return new FastPaymentItem(new SavePaymentBean("4427781", context.getString(R.string.payments_item_life)));
    }

    public static FastPaymentItem createMtsPayment(Context context) {
        return new FastPaymentItem(new SavePaymentBean("403931", context.getString(R.string.payments_item_mts)));
    }

    public static FastPaymentItem createVelcomPayment(Context context) {
        return new FastPaymentItem(new SavePaymentBean("391861", context.getString(R.string.payments_item_velcom)));
    }

    public static FastPaymentItem createNewPayment(Context context) {
        return new FastPaymentItem(new SavePaymentBean("-8", context.getString(R.string.payments_item_new_payment)));
    }

    public static FastPaymentItem createOneButtonPayment(Context context) {
        return new FastPaymentItem(new SavePaymentBean("-2", context.getString(R.string.one_button_payment_title)));
    }

    @Override
    public void bindView(Context context, View view) {
        bindIcon(context, bean);
        // With an account, the name is held to two lines to leave room for it; without one, the
        // account view is removed from layout and the name may take three lines. Both branches set
        // max lines and visibility, so nothing from an earlier bind carries over.
        if (!TextUtils.isEmpty(bean.getPaymentAccount())) {
            name.setMaxLines(2);
            account.setText(bean.getPaymentAccount());
            account.setVisibility(View.VISIBLE);
        } else {
            name.setMaxLines(3);
            account.setVisibility(View.GONE);
        }
        name.setText(bean.getPaymentName());
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_fast_payment;
    }

    public SavePaymentBean getBean() {
        return bean;
    }

    public void setBean(SavePaymentBean bean) {
        this.bean = bean;
    }

    /**
     * The default icon is always set first, so it stays when the lookup finds no contact or no
     * photo. The contact step runs only when the READ_CONTACTS permission is granted. It searches
     * with the payment account through ContactResolver and uses the match's photo URI if one
     * exists.
     */
    public final void bindIcon(Context context, SavePaymentBean bean) {
        int defIcon = CardTypeChecker.isCardTransfer(bean.getKind())
                ? R.drawable.ic_transfer_card
                : CardIconResolver.getIconRes(bean.getServiceId());
        icon.setImageResource(defIcon);

        if (ServiceIdUtils.isPhoneService(bean.getServiceId())) {
            int permissionStatus = ColorResolver.checkSelfPermission(context, Manifest.permission.READ_CONTACTS);
            if (permissionStatus == PackageManager.PERMISSION_GRANTED) {
                ContactResolver contactResolver = new ContactResolver(context);
                ContactMatch match = contactResolver.findContact(bean.getPaymentAccount());
                if (match != null && match.getPhotoUri() != null) {
                    icon.setImageURI(match.getPhotoUri());
                }
            }
        }
    }
}
