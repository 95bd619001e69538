/*
 * Offers a bottom-dialog action that closes the bottom dialog and opens a name-editing dialog
 * pre-filled with the payment's current name. When a name is entered, the listener gets onStart,
 * and PaymentRequests.checkTokenPair is called with the payment id and the trimmed name.
 * RenameResultCallback writes that name into the bean only if the result is true, then reports to
 * the listener and closes the edit dialog. The bean is changed in place, so whoever passed it in
 * sees the new name after success.
 */
package by.welvanix.payments.fast.editing.dialog.bottom.item

import android.content.Context
import app.auth.ActionLifeCycleListener
import app.auth.BottomDialog
import app.auth.PaymentRequests
import app.auth.ResultCallback
import by.welvanix.ui.list.ActionItem
import by.st.mbank_utils.exceptions.MBNetworkException
import by.st.priormobile.R
import by.st.priormobile.dialogs.payments.EditNamePaymentDialog
import by.st.priormobile.network.beans.payments.free.SavePaymentBean

class RenameFastPaymentBottomDialogItem(context: Context,
                                        val bottomDialog: BottomDialog,
                                        private val bean: SavePaymentBean,
                                        private val actionLifeCycleListener: ActionLifeCycleListener<Boolean>)
    : ActionItem(context, false, null)
{

    /**
     * Created once on first use and reused, so RenameResultCallback dismisses exactly the dialog
     * instance that was shown.
     */
    private val renameDialog: RenamePaymentDialog by lazy { RenamePaymentDialog() }

    override val title: String get()
    {
        return context.getString(R.string.one_button_payment_edit_payment)
    }

    override fun execute(): Unit
    {
        super.execute()
        showRenameDialog()
    }

    private fun showRenameDialog(): Unit
    {
        bottomDialog.dismiss()
        renameDialog.show()
    }

    private inner class RenamePaymentDialog: EditNamePaymentDialog(context, bean.paymentName)
    {
        override fun onNameEntered(name: String)
        {
            super.onNameEntered(name)

            // The trimmed name is sent to the server and the same trimmed name is passed on for
            // storing locally.
            actionLifeCycleListener.onStart()
            // The dialog's own context is used for the request
            PaymentRequests.checkTokenPair(context, bean.id.toString(), name.trim(), RenameResultCallback(name.trim()))
        }
    }

    /**
     * Holds the trimmed name, so the bean gets exactly the value that was sent.
     */
    private inner class RenameResultCallback(val name: String): ResultCallback<Boolean>
    {
        override fun onSuccess(result: Boolean)
        {
            if(result)
            {
                // On a false result the bean keeps its old name.
                bean.paymentName = name
            }

            // The bean is updated before onSuccess, so the listener can read the new name from it.
            actionLifeCycleListener.onSuccess(result)
            // onError does not dismiss the edit dialog here; only a completed response does.
            renameDialog.dismiss()
        }

        override fun onError(networkException: MBNetworkException)
        {
            actionLifeCycleListener.onError(networkException)
        }
    }

}
