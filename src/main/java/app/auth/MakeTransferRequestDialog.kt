package app.auth

import androidx.fragment.app.FragmentManager
import selmenix.MBankCard

/**
 * Opens the screen that makes a transfer request (asks someone to transfer money to the card).
 */
object MakeTransferRequestDialog {

    @JvmStatic
    fun show(fragmentManager: FragmentManager, card: MBankCard?) {
        TransferRequestMakeFragment.showRequest(fragmentManager, card)
    }
}
