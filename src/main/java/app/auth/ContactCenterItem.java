/*
 * Binds a contact center number into its list row: the text comes from the number's string
 * resource, the icon from a theme attribute, and a tap on the content reports a dial uri to the
 * listener.
 */
package app.auth;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import by.st.priormobile.R;
import by.st.priormobile.items.helper.ContactCenterNumber;

/**
 * Row of the contact center's numbers: the operator's icon and the number; a tap reports the number to
 * call, as a tel: uri.
 */
public class ContactCenterItem extends BaseListItem {

    public interface Listener {
        void onNumberSelected(String number);
    }

    public final ContactCenterNumber number;
    public final Listener listener;

    public ContactCenterItem(ContactCenterNumber number, Listener listener) {
        this.number = number;
        this.listener = listener;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_contact_center;
    }

    @Override
    public void bindView(Context context, View view) {
        String phone = context.getString(number.getPhoneNumberResourceId());
        ((TextView) view.findViewById(R.id.icc_text)).setText(phone);
        TypedValue icon = new TypedValue();
        // The icon is looked up in the current theme; when the attribute does not resolve, the
        // image view is left as it was.
        if (context.getTheme().resolveAttribute(number.getIconAttribute(), icon, true)) {
            ((ImageView) view.findViewById(R.id.icc_icon)).setImageResource(icon.resourceId);
        }
        // Spaces are removed before the scheme is added, e.g. "12 34 56" becomes "tel:123456".
        view.findViewById(R.id.icc_content).setOnClickListener(v -> listener.onNumberSelected("tel:" + phone.replace(" ", "")));
    }
}
