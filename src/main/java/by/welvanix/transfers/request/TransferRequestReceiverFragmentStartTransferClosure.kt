package by.welvanix.transfers.request

import app.auth.BaseActivity2
import by.st.priormobile.beans.MBProduct

/**
 * Holds the amount and the CVV (null unless the server asked for it) of a transfer request so the
 * start step can run later with a chosen card, requisites and activity.
 */
class TransferRequestReceiverFragmentStartTransferClosure(val fragment: TransferRequestReceiverFragment,
                           val amount: Double,
                           val cvv: String?) :
        (MBProduct, TransferRequestReceiverFragment.TransferRequestRequisites, BaseActivity2) -> Unit? {

    override fun invoke(sourceCard: MBProduct,
                        requisites: TransferRequestReceiverFragment.TransferRequestRequisites,
                        activity: BaseActivity2): Unit? =
            StartTransferHandlerAction(this, activity, sourceCard, requisites)()
}
