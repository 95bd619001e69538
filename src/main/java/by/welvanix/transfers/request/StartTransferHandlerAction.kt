/*
 * Starts a transfer of type TO_TRANSFER_REQUEST from the given card, using the amount and CVV held
 * by the closure. If the fragment has no target ISO, it shows no progress, starts nothing and
 * returns null. Otherwise it turns the fragment's progress on and passes the fragment's
 * StartTransferCallback to TransferStarter.
 */
package by.welvanix.transfers.request

import app.auth.BaseActivity2
import app.auth.TransferStarter
import by.st.priormobile.beans.MBProduct
import by.st.priormobile.enumes.transfers.TransType

class StartTransferHandlerAction(
    private val handler: TransferRequestReceiverFragmentStartTransferClosure,
    private val activity: BaseActivity2,
    private val product: MBProduct,
    private val requisites: TransferRequestReceiverFragment.TransferRequestRequisites) : () -> Unit? {

    override operator fun invoke(): Unit? {
        val target = handler.fragment.targetIso
        return target?.run {
            handler.fragment.setProgress(true)
            TransferStarter.startTransfer(activity, handler.amount, code, product.subtitle,
                    requisites.target, TransType.TO_TRANSFER_REQUEST, null,
                    handler.cvv,
                    handler.fragment.StartTransferCallback())
        }
    }
}
