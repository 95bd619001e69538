/*
 * Shows one saved fast payment as a selectable list row with its name, an "account | currency"
 * description, an icon and a checkbox. The item keeps its own isChecked flag. bindView copies the
 * flag into the checkbox, and the checkbox's listener writes changes back before passing them to
 * the listener given at construction, so the state lives in the item rather than in the view. The
 * icon is a contact photo when allowed and found. Otherwise it is a drawable picked from the
 * payment kind and service id.
 */
package by.welvanix.payments.fast.editing.list.item

import android.Manifest.permission
import android.content.Context
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView
import app.auth.BaseActivity2
import app.auth.BaseListItem
import app.auth.CardIconResolver
import app.auth.CardTypeChecker
import app.auth.ColorResolver
import app.auth.ContactResolver
import app.auth.ServiceIdUtils
import butterknife.BindView
import by.st.priormobile.R
import by.st.priormobile.network.beans.payments.free.SavePaymentBean

class SelectFastPaymentItem(activity: BaseActivity2,
                            val bean: SavePaymentBean,
                            private val checkBoxListener: CompoundButton.OnCheckedChangeListener): BaseListItem()
{

    @BindView(R.id.iconImageView) lateinit var iconImageView: ImageView
    @BindView(R.id.checkBox) lateinit var checkBox: CheckBox
    @BindView(R.id.titleTextView) lateinit var titleTextView: TextView
    @BindView(R.id.descriptionTextView) lateinit var descriptionTextView: TextView

    /**
     * Holds the selection state for this item; bindView restores the checkbox from it.
     */
    var isChecked: Boolean = false

    /**
     * False until the views have been bound, since checkBox is a lateinit field filled by view
     * binding.
     */
    fun hasCheckBox(): Boolean
    {
        return ::checkBox.isInitialized
    }

    override fun getLayoutId(): Int
    {
        return R.layout.select_fast_payment_item
    }

    override fun bindView(context: Context, view: View): Unit
    {
        titleTextView.text = bean.paymentName
        descriptionTextView.text = String.format("%s | %s", bean.paymentAccount, bean.currIso)

        // The state is set before the new listener is attached, so this assignment is not reported
        // through it.
        checkBox.isChecked = isChecked
        checkBox.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener
        {
            override fun onCheckedChanged(button: CompoundButton?, isChecked: Boolean): Unit
            {
                // The item's flag is updated first, so checkBoxListener already sees the new value
                // through isChecked.
                this@SelectFastPaymentItem.isChecked = isChecked

                checkBoxListener.onCheckedChanged(button, isChecked)
            }
        })

        loadIcon(context, bean)
    }

    private fun hasContactsPermission(context: Context): Boolean
    {
        return ServiceIdUtils.isContactsServiceId(bean.serviceId)
                && ColorResolver.hasPermission(context, permission.READ_CONTACTS) == PERMISSION_GRANTED
    }

    private fun loadIcon(context: Context, bean: SavePaymentBean): Unit
    {
        // Reading contacts is tried only for contacts service ids with READ_CONTACTS granted.
        if(hasContactsPermission(context))
        {
            val contactResolver = ContactResolver(context)
            val contact = contactResolver.findContact(bean.paymentAccount)

            // A contact without a photo URI falls back to the drawable, just as a missing contact
            // does.
            if(contact != null && contact.photoUri != null)
            {
                iconImageView.setImageURI(contact.photoUri)
            }
            else //Некнтакт не определен
            {
                iconImageView.setImageResource(getIconResource())
            }
        }
        else //Нет разрешений
        {
            iconImageView.setImageResource(getIconResource())
        }
    }

    private fun getIconResource(): Int
    {
        // Card kinds always show the card transfer icon, and all other kinds are resolved from the
        // service id.
        return if(!CardTypeChecker.isCardKind(bean.kind))
            CardIconResolver.resolveIcon(bean.serviceId)
        else
            R.drawable.ic_transfer_card
    }

}
