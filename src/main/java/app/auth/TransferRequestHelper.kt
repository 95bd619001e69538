package app.auth

import androidx.fragment.app.FragmentManager

/**
 * Entry to the transfer requests from the list of transfer kinds.
 */
class TransferRequestHelper {

    companion object {

        /**
         * Opens the screen that makes a transfer-request link; the user picks the card to receive
         * the money there. Nothing opens without a fragment manager.
         */
        @JvmStatic
        fun launch(fragmentManager: FragmentManager?) {
            fragmentManager?.let { TransferRequestMakeFragment.showWithoutCard(it) }
        }
    }
}
