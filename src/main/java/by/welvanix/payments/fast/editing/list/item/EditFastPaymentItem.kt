/*
 * Shows one saved fast payment as a list row with its name, an "account | currency" description
 * and an icon, plus an edit button. The button opens a bottom dialog with rename and delete
 * actions. Each click builds a fresh BottomDialog and stores it in bottomDialog before the action
 * items are created, because both items receive that instance to dismiss it. RenameListener and
 * DeleteListener turn the actions' lifecycle into UI. The activity loader goes on at start and off
 * on every outcome, failures show a dialog, and success is reported to ActionCallback with this
 * item.
 */
package by.welvanix.payments.fast.editing.list.item

import android.Manifest.permission
import android.content.Context
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.auth.BaseActivity2
import app.auth.ActionLifeCycleListener
import app.auth.BaseListItem
import app.auth.BottomDialog
import app.auth.CardIconResolver
import app.auth.CardTypeChecker
import app.auth.ColorResolver
import app.auth.ConfirmDialog
import app.auth.ContactResolver
import app.auth.ErrorDialog
import app.auth.ServiceIdUtils
import butterknife.BindView
import by.welvanix.payments.fast.editing.dialog.bottom.item.DeleteFastPaymentBottomDialogItem
import by.welvanix.payments.fast.editing.dialog.bottom.item.RenameFastPaymentBottomDialogItem
import by.welvanix.ui.list.ActionItem
import by.st.priormobile.R
import by.st.priormobile.network.beans.payments.free.SavePaymentBean

class EditFastPaymentItem(private val activity: BaseActivity2,
                          val bean: SavePaymentBean,
                          val actionCallback: ActionCallback): BaseListItem()
{

    /**
     * Both methods receive this item, so the implementer can tell which row changed.
     */
    interface ActionCallback
    {
        fun onPaymentDeleted(item: EditFastPaymentItem)
        fun onPaymentRenamed(item: EditFastPaymentItem)
    }

    @BindView(R.id.iconImageView) lateinit var iconImageView: ImageView
    @BindView(R.id.titleTextView) lateinit var titleTextView: TextView
    @BindView(R.id.descriptionTextView) lateinit var descriptionTextView: TextView
    @BindView(R.id.editImageView) lateinit var editImageView: ImageView

    /**
     * Assigned on each edit click. It must be set before createActionItems runs, or reading this
     * lateinit property throws.
     */
    private lateinit var bottomDialog: BottomDialog

    override fun getLayoutId(): Int
    {
        return R.layout.edit_fast_payment_list_item
    }

    override fun bindView(context: Context, view: View?): Unit
    {
        titleTextView.text = bean.paymentName
        // For example, account 3012 and currency BYN give "3012 | BYN".
        descriptionTextView.text = String.format("%s | %s", bean.paymentAccount, bean.currIso)

        editImageView.setOnClickListener(object : View.OnClickListener
        {
            override fun onClick(view: View?)
            {
                bottomDialog = BottomDialog()
                bottomDialog.setActions(createActionItems(context))
                bottomDialog.show(activity.supportFragmentManager, "edit_fast_payment_bottom_dialog_fragment")
            }
        })

        loadIcon(context, bean)
    }

    /**
     * True only when the service id is a contacts one and READ_CONTACTS is granted; both must hold
     * before any contact lookup.
     */
    private fun hasContactsPermission(context: Context): Boolean
    {
        return ServiceIdUtils.isContactsServiceId(bean.serviceId)
                && ColorResolver.hasPermission(context, permission.READ_CONTACTS) == PERMISSION_GRANTED
    }

    private fun loadIcon(context: Context, bean: SavePaymentBean): Unit
    {
        // The account value is looked up as a contact. Its photo is used only when both the
        // contact and its photo URI are found; otherwise the drawable from getIconResource is
        // shown.
        if(hasContactsPermission(context))
        {
            val contactResolver = ContactResolver(context)
            val contact = contactResolver.findContact(bean.paymentAccount)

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
        // Card kinds always get the card transfer icon, and every other kind gets an icon resolved
        // from the service id.
        return if(!CardTypeChecker.isCardKind(bean.kind))
            CardIconResolver.resolveIcon(bean.serviceId)
        else
            R.drawable.ic_transfer_card
    }

    private fun createActionItems(context: Context): List<ActionItem>
    {
        val actions: MutableList<ActionItem> = ArrayList()
        actions.add(RenameFastPaymentBottomDialogItem(context,
            bottomDialog,
            bean,
            RenameListener()
        ))

        actions.add(DeleteFastPaymentBottomDialogItem(context,
            bottomDialog,
            bean,
            DeleteListener()
        ))
        return actions
    }

    private inner class RenameListener: ActionLifeCycleListener<Boolean>
    {

        override fun onStart()
        {
            // The loader stays on until onSuccess or onError switches it off.
            activity.loader.setLoading(true)
        }

        override fun onSuccess(result: Boolean)
        {
            handleRenameResult(result)
        }

        override fun onError(e: Throwable?)
        {
            activity.loader.setLoading(false)

            // A null exception, or one whose message is null, falls back to the generic server
            // error text.
            val message = e?.message ?: activity.getString(R.string.error_message_server)
            ErrorDialog(activity, message).show()
        }

        private fun handleRenameResult(result: Boolean): Unit
        {
            // The loader is cleared first, so it is off whatever the result.
            activity.loader.setLoading(false)

            if(result)
            {
                // The rename item has already written the new name into this same bean, so
                // rereading it here shows the new title.
                titleTextView.text = bean.paymentName
                actionCallback.onPaymentRenamed(this@EditFastPaymentItem)
            }
            else
            {
                //Показываем ошибку
                ConfirmDialog(activity, activity.getString(R.string.error_message_server)).show()
            }
        }
    }

    private inner class DeleteListener: ActionLifeCycleListener<Boolean>
    {

        override fun onStart()
        {
            activity.loader.setLoading(true)
        }

        override fun onSuccess(result: Boolean)
        {
            handleDeleteResult(result)
        }

        override fun onError(e: Throwable?)
        {
            // Same handling as a rename error: the loader is switched off and the exception
            // message or the generic server text is shown.
            activity.loader.setLoading(false)

            val message = e?.message ?: activity.getString(R.string.error_message_server)
            ErrorDialog(activity, message).show()
        }

        private fun handleDeleteResult(result: Boolean): Unit
        {
            activity.loader.setLoading(false)

            if(result)
            {
                // Nothing here changes the row's views; what happens to the deleted row is left to
                // actionCallback.
                actionCallback.onPaymentDeleted(this@EditFastPaymentItem)
            }
            else //Если произошла ошибка
            {
                //Показываем ошибку
                ConfirmDialog(activity, activity.getString(R.string.error_message_server)).show()
            }
        }
    }

}
