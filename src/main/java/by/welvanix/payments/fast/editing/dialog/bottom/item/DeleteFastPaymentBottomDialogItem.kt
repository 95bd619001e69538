/*
 * Offers a bottom-dialog action that closes the bottom dialog and asks the user to confirm, with a
 * message naming the payment. Only on confirmation does it call PaymentRequests.checkToken with
 * the payment id. Two inner callbacks carry the flow. DeleteConfirmCallback reports onStart and
 * sends the request. DeleteResultCallback passes the Boolean result or the network error to the
 * same ActionLifeCycleListener, which owns all later UI handling.
 */
package by.welvanix.payments.fast.editing.dialog.bottom.item

import android.content.Context
import app.auth.ActionLifeCycleListener
import app.auth.BottomDialog
import app.auth.ConfirmCallback
import app.auth.ConfirmDialog
import app.auth.PaymentRequests
import app.auth.ResultCallback
import by.welvanix.ui.list.ActionItem
import by.st.mbank_utils.exceptions.MBNetworkException
import by.st.priormobile.R
import by.st.priormobile.network.beans.payments.free.SavePaymentBean

class DeleteFastPaymentBottomDialogItem(context: Context,
                                        val bottomDialog: BottomDialog,
                                        private val bean: SavePaymentBean,
                                        private val actionLifeCycleListener: ActionLifeCycleListener<Boolean>)
    : ActionItem(context, false, null)
{

    override val title: String get()
    {
        return context.getString(R.string.one_button_payment_delete_payment)
    }

    override fun execute(): Unit
    {
        super.execute()
        showDeleteConfirmation()
    }

    private fun showDeleteConfirmation(): Unit
    {
        // The bottom dialog is dismissed before the confirmation opens, and nothing here reopens
        // it if the user cancels.
        bottomDialog.dismiss()

        var message: String = context.getString(R.string.edit_fast_payment_delete_info)
        // The string resource acts as a format pattern, and the payment name fills its
        // placeholder.
        message = String.format(message, bean.paymentName)

        // Only the confirm path leads to the request, because DeleteConfirmCallback implements
        // just onConfirm.
        ConfirmDialog(
            context,
            message,
            DeleteConfirmCallback(),
            context.getString(R.string.ok),
            null,
            context.getString(R.string.one_button_payment_cancel),
            context.getString(R.string.warning_title)
        ).show()
    }

    private inner class DeleteConfirmCallback: ConfirmCallback
    {
        override fun onConfirm(): Unit
        {
            // onStart is reported before the request is sent, so the listener can switch its
            // loader on before any result or error arrives.
            actionLifeCycleListener.onStart()

            PaymentRequests.checkToken(context, bean.id.toString(), DeleteResultCallback())
        }
    }

    private inner class DeleteResultCallback: ResultCallback<Boolean>
    {
        override fun onSuccess(result: Boolean)
        {
            actionLifeCycleListener.onSuccess(result)
        }

        override fun onError(exception: MBNetworkException)
        {
            actionLifeCycleListener.onError(exception)
        }
    }

}
